/*
 * Receives AudioPlayer's completion and error events, each before it stops.
 */
package com.edu.framework.player;

import android.media.MediaPlayer;

public interface PlayerListener{
    void onCompletion(MediaPlayer player);
    void onError(MediaPlayer player, int what, int extra);
}

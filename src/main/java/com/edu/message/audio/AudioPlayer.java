/*
 * Plays one audio file at a time through a single MediaPlayer kept in a static field, so every
 * caller shares it. play() builds the player on first use and resets it on later calls, which
 * stops whatever was playing before. stop() releases the player and clears the field, so the next
 * play() builds a fresh one. If loading fails, the completion listener is called directly.
 */
package com.edu.message.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

public class AudioPlayer {
    private static MediaPlayer player;

    public static void play(Context context, File file, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    // Resets the shared player so the next play() can set a new source; returning
                    // false tells MediaPlayer the error was not handled, which makes it call the
                    // completion listener.
                    AudioPlayer.player.reset();
                    return false;
                }
            });
        } else {
            player.reset();
        }

        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(onCompletionListener);
            player.setDataSource(context, Uri.fromFile(file));
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(player);
            }
        }
    }

    public static void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}

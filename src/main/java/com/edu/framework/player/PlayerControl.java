/*
 * Playback hooks AudioPlayer drives: onPrepared then start, pause, stop then reset.
 */
package com.edu.framework.player;

public interface PlayerControl {
    void start();

    void pause();

    void stop();

    void reset();

    void onPrepared();
}

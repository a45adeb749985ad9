/*
 * Holds at most one MediaPlayer: playAsset releases any previous player, then builds, prepares and
 * starts a new one from an asset file descriptor. The play, pause and stop methods act only while
 * a player exists, and release frees it and clears the field so that later calls do nothing.
 */
package com.edu.framework.util;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.edu.framework.app.AppContext;

/**
 * Plays one sound file of the app's assets (background music), with pause, resume, stop and release.
 */
public class AudioPlayer {

    private MediaPlayer player;

    public void playAsset(String path, boolean loop) {
        release();
        try (AssetFileDescriptor fd = AppContext.getContext().getAssets().openFd(path)) {
            player = new MediaPlayer();
            // The offset and length pick out this asset's region inside the file the descriptor
            // points to.
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.setLooping(loop);
            player.prepare();
            player.start();
        } catch (Exception e) {
            LogUtils.logException(e);
            release();
        }
    }

    public void play() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
            // After stop, a MediaPlayer must be prepared again before start works, so play can
            // restart it; a failed prepare drops the player.
            try {
                player.prepare();
            } catch (Exception e) {
                LogUtils.logException(e);
                release();
            }
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}

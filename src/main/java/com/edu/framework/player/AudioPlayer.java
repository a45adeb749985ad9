/*
 * Plays one audio source at a time through a MediaPlayer that load creates and stop releases. load
 * picks a local file or a resolved URL and prepares it asynchronously. The prepared callback then
 * starts playback and notifies the PlayerControl. Completion and errors notify the PlayerListener
 * and then stop. Positions and durations are reported in whole seconds.
 */
package com.edu.framework.player;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.edu.framework.download.UrlResolver;
import com.edu.framework.util.LogUtils;

import java.io.File;
import java.io.IOException;

public class AudioPlayer {

    private MediaPlayer player = null;
    private PlayerControl control;
    private PlayerListener listener;

    private boolean playing = false;

    private int duration;
    private long startTime;

    public AudioPlayer() {
    }

    public void release() {
        stop();
    }

    public int getPosition() {
        // Converts milliseconds to whole seconds by integer division, so 2500 ms gives 2. Returns
        // 0 when there is no player.
        return   player == null ? 0 : player.getCurrentPosition() / 1000;
    }

    public int getDuration() {
        // With no player, the cached duration is used. stop clears it to 0 at the same time it
        // drops the player.
        return   player == null ? duration / 1000 : player.getDuration() / 1000;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        // The flag is cleared even when no player exists, but control is told only when one does.
        playing = false;
        if (player != null) {
            player.pause();
            if (control != null) {
                control.pause();
            }
        }
    }

    /**
     * Does nothing until load has created a player.
     */
    public void play() {
        if (player != null) {
            playing = true;
            player.start();
        }
    }

    // position in milliseconds
    public void seek(int position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    public void setControl(PlayerControl control) {
        this.control = control;
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public boolean load(File audioFile, String url) {
        // stop releases and nulls any old player, so a fresh MediaPlayer with fresh callbacks is
        // built below.
        stop();
        if (player == null) {
            player = new MediaPlayer();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer p) {
                    // The listener runs before stop, so it can still query the player.
                    if (listener != null) {
                        listener.onCompletion(p);
                    }
                    stop();
                }
            });
            
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    startTime = System.currentTimeMillis();
                    LogUtils.logDebugWithTag("MediaPlayerManager","audio--startTime："+startTime);
                    player.start();
                    duration = AudioPlayer.this.player.getDuration();
                    if (control != null) {
                        control.onPrepared();
                        control.start();
                    }
                }
            });
            
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer p, int what, int extra) {
                    if (listener != null) {
                        listener.onError(p, what, extra);
                    }
                    if (player != null) {
                        stop();
                    }
                    // Returning false tells MediaPlayer the error was not handled.
                    return false;
                }
            });

        } else {
            player.reset();
        }

        try {
            // The local file is used only when it exists and url is empty. A non-empty url always
            // wins, even over an existing file.
            if (audioFile != null && audioFile.exists() && TextUtils.isEmpty(url)) {
                player.setDataSource(audioFile.getAbsolutePath());
                LogUtils.logDebugWithTag("MediaPlayerManager","音频路径： "+audioFile.getAbsolutePath());
            } else {
                String mp3Url = UrlResolver.resolveUrl(url);
                player.setDataSource(mp3Url);
                LogUtils.logDebugWithTag("MediaPlayerManager","音频路径： "+mp3Url);
            }
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            stop();
        }
        // After an IOException, stop has already nulled the player, so this returns false.
        // Otherwise it returns true as soon as preparation is queued, before playback actually
        // starts.
        playing = player != null;
        return playing;
    }

    public void stop() {
        playing = false;
        duration = 0;
        if (player != null) {
            // Control hears stop and reset only when a player existed, and before that player is
            // released. Calling stop twice does nothing the second time.
            player.stop();
            player.reset();
            if (control != null) {
                control.stop();
                control.reset();
            }
            player.release();
            player = null;
        }
    }

}

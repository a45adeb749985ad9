/*
 * Shows play/pause, a seek bar, elapsed and total time and a file name for an AudioPlayer handed
 * in through startPlayback. The player's duration and position are used as seconds: they set the
 * seek bar range and labels, and a drag seeks to progress × 1000. A background ProgressUpdater
 * polls the position every 500 ms and moves the seek bar, except while the user is dragging. The
 * playing flag, shared with that thread, keeps it alive, and stopPlayback clears it to end the
 * loop. startPlayback must come before any click or drag, since the player is null until then.
 */
package com.edu.course.ui.audio;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.edu.course.DrawableIds;
import com.edu.course.LayoutIds;
import com.edu.course.ViewIds;
import com.edu.framework.support.dialog.BaseDialog;
import com.edu.framework.player.AudioPlayer;
import com.edu.framework.util.LogUtils;

/**
 * 播放音频时的进度对话框
 */
public class AudioProgressDialog extends BaseDialog {
    /**
     * 当前是否正在播放
     */
    private boolean playing;
    /**
     * 进度更新线程
     */
    private ProgressUpdater progressUpdater;
    /**
     * 拖动与否
     */
    private boolean dragging;
    /**
     * 播放器
     */
    private AudioPlayer player;

    /**
     * 显示开始时间
     */
    private TextView startTimeView;
    /**
     * 显示结束时间
     */
    private TextView endTimeView;

    /**
     * 播放按钮
     */
    private ImageButton playButton;

    /**
     * 播放进度
     */
    private SeekBar seekBar;
    /**
     * 播放的文件名称
     */
    private TextView nameView;

    /**
     * The player is not set here; it arrives later through startPlayback.
     */
    public AudioProgressDialog(Context context) {
        super(context);
        //设置背景透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //设置界面
        setContentView(LayoutIds.dialog_audio_progress);
        //设置可取消
        setCanceledOnTouchOutside(true);
        //初始化界面控件
        initViews();
    }

    /**
     * 格式化时间
     *
     * @param time 播放时间（秒）
     * @return 示例：2:6  (分:秒)
     */
    private String formatTime(int time) {
        // For 125 seconds this gives 125 / 60 = 2 and 125 % 60 = 5, so "2:5".
        return time / 60 + ":" + time % 60;
    }

    private void initViews() {
        startTimeView = (TextView) findViewById(ViewIds.tvStartTime);
        endTimeView = (TextView) findViewById(ViewIds.tvEndTime);
        nameView = (TextView) findViewById(ViewIds.tvName);
        playButton = (ImageButton) findViewById(ViewIds.btnStart);
        playButton.setOnClickListener(this::onPlayClick);
        seekBar = (SeekBar) findViewById(ViewIds.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires for both polled updates and user drags, so the elapsed label follows
                // either.
                startTimeView.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While set, the updater skips its writes, so the thumb does not jump under the
                // finger.
                dragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //修改播放位置
                player.seek(seekBar.getProgress() * 1000);
                // Cleared only after seeking, so the next poll reads the new position; releasing
                // at progress 90 seeks to 90000.
                dragging = false;
            }
        });

        //刚开始的时候暂停状态
        playing = false;
    }

    /**
     * 点击播放键
     */
    private void onPlayClick(View view) {
        //播放状态时
        if (player.isPlaying()) {
            //暂停
            player.pause();
            //设为开始
            playButton.setBackgroundResource(DrawableIds.btn_start);
        } else {
            //播放
            player.play();
            //设为暂停
            playButton.setBackgroundResource(DrawableIds.btn_stop);
        }
    }

    /**
     * 重置播放键
     */
    public void resetPlayButton() {
        // Only the icon changes; the player and the updater thread are not touched.
        playButton.setBackgroundResource(DrawableIds.btn_start);
    }


    /**
     * 设置播放器并开始更新进度
     */
    public void startPlayback(AudioPlayer player, String name) {
        this.player = player;
        if (seekBar != null) {
            // The max equals the duration, so polled positions map one to one onto seek bar
            // progress.
            seekBar.setMax(player.getDuration());

            nameView.setText(name);
            endTimeView.setText(formatTime(player.getDuration()));
            playButton.setBackgroundResource(DrawableIds.btn_stop);
        }

        // At most one updater thread runs. playing must be set before start, or the loop would
        // exit at once.
        // An updater that is still alive is ended and waited for before the new one starts.
        if (progressUpdater != null && progressUpdater.isAlive()) {
            playing = false;
            progressUpdater.interrupt();
            try {
                progressUpdater.join();
            } catch (InterruptedException e) {
                // Re-sets the caller's interrupt flag that join cleared when it threw.
                Thread.currentThread().interrupt();
            }
        }
        progressUpdater = new ProgressUpdater();
        playing = true;
        progressUpdater.start();
    }

    /**
     * 停止更新进度
     */
    public void stopPlayback() {
        //播放状态为停止
        playing = false;

        //更新程序处于运行状态
        if (progressUpdater.isAlive()) {
            // The interrupt wakes the updater from its sleep early, and the loop then sees playing
            // is false and ends.
            progressUpdater.interrupt();
        }
    }

    private class ProgressUpdater extends Thread {
        @Override
        public void run() {
            super.run();

            // Each pass takes about 500 ms, so the seek bar lags the player by up to half a
            // second.
            while (playing) {
                try {
                    if (!dragging) {
                        seekBar.setProgress(player.getPosition());
                    }

                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // The interrupt is only logged, and the loop continues unless playing has been
                    // cleared.
                    e.printStackTrace();
                } catch (Error e) {
                    // Errors thrown by the player are logged and polling carries on at the next
                    // pass.
                    LogUtils.logDebug("播放器暂停出错:  " + e.getMessage());
                }
            }
        }
    }
}

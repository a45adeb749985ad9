/*
 * Shows the time left, duration minus elapsed, in a TextView as HH:MM:SS. The text is refreshed on
 * every tick of the parent timer, and the finish event is passed to an optional listener.
 */
package com.edu.framework.ui.timer.countdown;

import android.widget.TextView;

import com.edu.framework.ui.timer.TickTimer;

public class TextCountdownTimer extends TickTimer {

    private OnFinishListener finishListener;
    private long remainingTime;
    private TextView textView;

    public TextCountdownTimer(TextView textView, long interval, long duration) {
        super(interval, duration);
        this.textView = textView;
        // Fills the view with the full duration right away, before the first tick arrives.
        updateText();
    }

    private void updateText() {
        long countdown = duration - elapsed;
        remainingTime = countdown;
        // Example: 3725000 ms left gives 3725 s, hours 1, minutes 62 - 60 = 2 and seconds 3725 -
        // 120 - 3600 = 5, shown as 01:02:05; leftover milliseconds are dropped.
        long hours = (countdown / 1000) / 60 / 60;
        long minutes = (countdown / 1000) / 60 - hours * 60;
        long seconds = (countdown / 1000) - minutes * 60 - hours * 60 * 60;
        textView.setText((hours < 10 ? "0" : "") + hours + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds);
    }

    @Override
    public void onFinish() {
        if (finishListener != null) {
            finishListener.onCountdownFinished();
        }
    }

    @Override
    public void onTick() {
        if (elapsed >= duration) {
            // Clamps elapsed, which a tick or a stopWatch correction can push past duration, so
            // the display stops at 00:00:00 instead of going negative.
            elapsed = duration;
        }
        updateText();
    }

    /**
     * Returns the value stored by the last updateText call rather than computing it again.
     */
    public long getRemainingTime() {
        return remainingTime;
    }

    public void setFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface OnFinishListener {
        void onCountdownFinished();
    }
}

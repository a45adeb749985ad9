package com.edu.framework.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * The countdown of an SMS code button: disabled and showing the seconds left while it runs, usable again when it
 * ends.
 */
public class CodeCountDownTimer extends CountDownTimer {
    private final Button button;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("获取验证码");
    }
}

/*
 * Builds the recording dialog in code each time showRecordingDialog runs, then updates it: the
 * hint methods change the text and updateVoiceLevel moves the bar. Every update first checks that
 * the dialog is showing, so calls made before it is shown or after it is dismissed do nothing.
 */
package com.edu.message.audio.record;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The dialog shown while AudioRecorderButton records: a hint and the voice level (0 to 7).
 */
public class RecordDialog {
    private final Context context;
    /**
     * Null until the dialog is first shown and again after each dismiss.
     */
    private Dialog dialog;
    private TextView hintText;
    private ProgressBar levelBar;

    public RecordDialog(Context context) {
        this.context = context;
    }

    public void showRecordingDialog() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(40, 40, 40, 40);
        levelBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With a maximum of 7, a level from 0 to 7 maps directly onto bar progress.
        levelBar.setMax(7);
        hintText = new TextView(context);
        layout.addView(levelBar, new LinearLayout.LayoutParams(300, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(hintText);
        dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.show();
        // The first hint is set after show so that the isShowing check passes.
        recording();
    }

    public void recording() {
        show("手指上滑，取消发送");
    }

    public void wantToCancel() {
        show("松开手指，取消发送");
    }

    public void tooShort() {
        show("录音时间过短");
    }

    public void updateVoiceLevel(int level) {
        if (isShowing()) {
            levelBar.setProgress(level);
        }
    }

    public void cancel() {
        // Cancelling needs no extra step beyond dismissing.
        dismissDialog();
    }

    public void dismissDialog() {
        if (isShowing()) {
            dialog.dismiss();
        }
        // Clearing the field makes a second dismiss harmless and makes the next show build a fresh
        // dialog.
        dialog = null;
    }

    private void show(String hint) {
        if (isShowing()) {
            hintText.setText(hint);
        }
    }

    private boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}

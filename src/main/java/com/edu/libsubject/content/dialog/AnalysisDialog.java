/*
 * Shows a question's analysis text in a borderless dialog sized to 60% of the display width and
 * 80% of its height, e.g. 1152 × 864 on a 1920 × 1080 display. The text view scrolls its own
 * content, and a close button or a tap outside closes the dialog. showAnalysis sets the text and
 * then shows the dialog.
 */
package com.edu.libsubject.content.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.ui.dimen.AppLayout;
import app.ui.dimen.ViewIds;

/**
 * 题目解析弹框
 */

public class AnalysisDialog extends Dialog {

    private TextView infoView;

    public AnalysisDialog(Context context) {
        super(context);

        // The no-title feature has to be requested before setContentView, or the window framework
        // rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(AppLayout.dialog_bill_analysis);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.6);//设置宽度
        lp.height = (int) (display.getHeight() * 0.8);
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        // Runs after setContentView, because the views it looks up come from that layout.
        initViews();
    }

    private void initViews() {
        infoView = findViewById(ViewIds.tvInfo);
        // Lets a long analysis scroll inside the text view itself.
        infoView.setMovementMethod(ScrollingMovementMethod.getInstance());
        findViewById(ViewIds.analysisClose).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    public void showAnalysis(String analysis) {
        infoView.setText(analysis);
        show();
    }


}

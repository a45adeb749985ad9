/*
 * Non-cancellable dialog that reports a sure-or-drop choice. The sure button reports true and the
 * drop button reports false to an optional RequestAnswerListener, and either one then dismisses
 * the dialog. Neither back nor an outside touch can cancel it. Glide loads a drawable resource
 * into its image.
 */
package com.edu.billflow.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.edu.billflow.R;
import com.edu.billflow.view.BaseDialog;

/**
 * 请求答案弹窗
 */

public class RequestAnswerDialog extends BaseDialog {

    private ImageButton sureButton;
    private ImageButton dropButton;
    private Context context;
    private ImageView gifImage;
    private RequestAnswerListener listener;

    public RequestAnswerDialog(Context context) {
        super(context);
        // The window background is made transparent before the layout is set, so only the layout's
        // own drawing shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        applyWindowAttributes();
        setContentView(R.layout.window_request_answer);
        // context is stored before initViews because Glide.with needs it there.
        this.context = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        gifImage = findViewById(R.id.gif_cry);
        com.bumptech.glide.Glide.with(context).load(R.drawable.gif_cry)
                .dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .into(gifImage);
        sureButton = findViewById(R.id.btn_sure_check);
        sureButton.setOnClickListener(v -> onSureClicked(v));
        dropButton = findViewById(R.id.btn_drop_check);
        dropButton.setOnClickListener(v -> onDropClicked(v));
    }

    private void onSureClicked(View view) {
        // The listener is optional; without one, the dialog just closes.
        if (listener != null) {
            listener.onAnswer(true);
        }
        dismiss();
    }

    private void onDropClicked(View view) {
        if (listener != null) {
            listener.onAnswer(false);
        }
        dismiss();
    }

    public void setListener(RequestAnswerListener listener) {
        this.listener = listener;
    }

    public interface RequestAnswerListener {
        void onAnswer(boolean isSure);
    }
}

/*
 * Shows a delete confirmation prompt in a title-less dialog with a transparent background that
 * outside taps cannot close. The prompt text comes from the constructor and can be swapped later
 * with setContent. Cancel dismisses the dialog, and confirm only calls onDelete on the listener,
 * so that listener decides when to close it.
 */
package com.edu.jijiankuke.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;

import com.edu.framework.support.dialog.BaseDialog;
import com.edu.framework.view.SpannableTextView;
import com.edu.jijiankuke.R;

public class DeleteOperationDialog extends BaseDialog {
    private SpannableTextView titleView;
    private DeleteListener listener;

    private String content;

    public interface DeleteListener {
        void onDelete();
    }

    public DeleteOperationDialog(Context context, String content) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_delete_operation);
        setCanceledOnTouchOutside(false);

        // Stored before initViews runs, because initViews copies it into the title view.
        this.content = content;

        initViews();
    }

    private void initViews() {
        titleView = findViewById(R.id.tvTitle);

        findViewById(R.id.btnCancel).setOnClickListener((View v) -> onCancelClick(v));
        findViewById(R.id.btnSure).setOnClickListener((View v) -> onSureClick(v));

        titleView.setSecondaryText(content);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onSureClick(View v) {
        listener.onDelete();
    }

    public void setListener(DeleteListener l) {
        this.listener = l;
    }

    /**
     * Updates the view as well as the field, since the views already exist once the constructor
     * returns.
     */
    public void setContent(String content) {
        this.content = content;
        titleView.setSecondaryText(content);
    }
}

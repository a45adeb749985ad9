/*
 * Shows a title-less dialog with an avatar image and two buttons, and hands every click to an
 * AvatarPickerCallback. Cancel calls onCancel and then dismisses the dialog. Confirm calls onExit,
 * and tapping the image calls onHeaderClick; neither of these dismisses it. Each listener calls
 * the callback directly, so setCallback has to run before the user can click. showUserAvatar and
 * showAvatar only reload the image view; they can be called at any time after construction.
 */
package com.edu.jijiankuke.fgmine.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.framework.app.AppContext;
import com.edu.framework.support.dialog.BaseDialog;
import com.edu.framework.image.GlideImageLoader;
import com.edu.framework.user2.UserCache;
import com.edu.jijiankuke.R;

public class AvatarPickerDialog extends BaseDialog {

    private AvatarPickerCallback callback;

    private ImageView avatarView;

    public AvatarPickerDialog(Context context) {
        super(context);

        // requestWindowFeature must come before setContentView, or Android throws. The transparent
        // window background lets the layout draw its own shape. A touch outside the dialog does
        // not close it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_change_header);
        setCanceledOnTouchOutside(false);

        // Runs after setContentView, because findViewById only finds views once the layout is
        // inflated.
        initViews();
    }

    private void initViews() {
        Button btnCancel = findViewById(R.id.btnCancel);
        Button btnConfirm = findViewById(R.id.btnExit);

        avatarView = findViewById(R.id.imgHeader);

        TextView textView = findViewById(R.id.tvInfo);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancel();
                dismiss();
            }
        });

        // Confirm leaves the dialog open, so the callback decides whether to dismiss it.
        btnConfirm.setOnClickListener(this::onExitClicked);
        avatarView.setOnClickListener(this::onHeaderClicked);
    }

    private void onExitClicked(View v) {
        callback.onExit();
    }

    private void onHeaderClicked(View v) {
        callback.onHeaderClick();
    }

    public void showUserAvatar() {
        // Uses the cached user's header URL and sex, while showAvatar takes any URL and still uses
        // the cached sex.
        GlideImageLoader.loadAvatarImage(AppContext.getContext(), UserCache.getInstance().getUserHeader(), avatarView, false, UserCache.getInstance().getUserSex());
    }

    public void showAvatar(String url) {
        GlideImageLoader.loadAvatar(AppContext.getContext(), url, avatarView, false, UserCache.getInstance().getUserSex());
    }

    public void setCallback(AvatarPickerCallback callback) {
        this.callback = callback;
    }

    public interface AvatarPickerCallback {

        void onExit();

        void onCancel();

        void onHeaderClick();
    }
}

/*
 * Provides one dialog for editing either the user's name (type 0) or sex (type 1). The constructor
 * stores the type before initViews, and updateViews then picks the title and which input is
 * visible. Confirm hands the typed name, or the sex code "1" or "2", to
 * InfoEditListener.onConfirm. The listener has to be set first, and confirming does not dismiss
 * the dialog. setEditType only stores the new type, so updateViews must be called afterwards to
 * switch the views.
 */
package com.edu.jijiankuke.fgmine.ui.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.edu.framework.support.dialog.BaseDialog;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;

public class InfoEditDialog extends BaseDialog {

    private InfoEditListener listener;

    /**
     * 0 edits the name and 1 edits the sex. Any other value leaves the views as they are, and
     * confirm then sends selectedSex.
     */
    private int editType = 0;
    private TextView titleView;

    RadioButton boyButton;
    RadioButton girlButton;
    RadioGroup sexGroup;
    EditText nameInput;

    /**
     * Stays empty until a radio button is checked or setSex runs, so confirming in sex mode
     * without a choice sends "".
     */
    private String selectedSex = "";

    public InfoEditDialog(Context context, int type) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_change_sex);
        setCanceledOnTouchOutside(false);
        // Set before initViews, because updateViews reads it at the end of initViews.
        this.editType = type;
        initViews();
    }

    private void initViews() {

        boyButton = findViewById(R.id.rdBoy);
        girlButton = findViewById(R.id.rdGirl);
        Button btnCancel = findViewById(R.id.btnCancel);
        Button btnConfirm = findViewById(R.id.btnExit);
        titleView = findViewById(R.id.tvInfo);

        sexGroup = findViewById(R.id.rgSex);
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than rdBoy gives "2", including -1, which RadioGroup passes when
                // its check is cleared.
                if (checkedId == R.id.rdBoy) {
                    selectedSex = "1";
                } else {
                    selectedSex = "2";
                }
            }
        });
        nameInput = findViewById(R.id.etName);

        btnCancel.setOnClickListener(this::onCancelClicked);
        btnConfirm.setOnClickListener(this::onConfirmClicked);

        // Runs last because it needs titleView, sexGroup and nameInput already found.
        updateViews();
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    private void onConfirmClicked(View v) {
        confirm();
    }

    private void confirm() {
        if (editType == 0) {
            // TextUtils.isEmpty only rejects null or zero length, so a name of "  " passes and is
            // sent as is.
            if (!TextUtils.isEmpty(nameInput.getText().toString())) {
                listener.onConfirm(editType, nameInput.getText().toString());
            } else {
                ToastUtil.showShortToastWithContext(this.context, "请输入姓名");
            }
        } else {
            listener.onConfirm(editType, selectedSex);
        }
    }

    public void updateViews() {
        if (editType == 0) {
            titleView.setText("修改姓名");
            // INVISIBLE rather than GONE keeps the hidden input's space, so the dialog keeps one
            // size in both modes.
            sexGroup.setVisibility(View.INVISIBLE);
            nameInput.setVisibility(View.VISIBLE);
        } else if (editType == 1) {
            titleView.setText("修改性别");
            sexGroup.setVisibility(View.VISIBLE);
            nameInput.setVisibility(View.INVISIBLE);
        }
    }

    public void setNameText(String name) {
        nameInput.setText(name);
    }

    public void setListener(InfoEditListener listener) {
        this.listener = listener;
    }

    public void setSex(int sex) {
        // Mirrors the radio listener: 1 checks the boy button, and any other value, such as 0 or
        // 2, checks the girl button.
        if (sex == 1) {
            boyButton.setChecked(true);
            selectedSex = "1";
        } else {
            girlButton.setChecked(true);
            selectedSex = "2";
        }
    }

    public void setEditType(int type) {
        this.editType = type;
    }

    public interface InfoEditListener {

        void onConfirm(int editType, String content);
    }
}

/*
 * Dialog that binds a phone number by SMS code. The code button checks the number, starts a
 * countdown on itself and passes the number to the listener through onRequest. The confirm button
 * checks the number and the code, then hands both to onConfirm and stops the countdown. The
 * listener is optional: without one the countdown still runs, but nothing is reported.
 */
package com.edu.jijiankuke.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.edu.framework.util.CodeCountDownTimer;
import com.edu.framework.util.PhoneUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;

public class BindingMobileDialog extends Dialog {
    private OnBindListener listener;//事件监听
    private Button btnConfirm;
    /**
     * The one countdown for this dialog; initViews creates it and binds it to btnCode.
     */
    private CodeCountDownTimer timer;

    public BindingMobileDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_binding_mobile);
        initViews();
    }

    /**
     * Calls onFinish directly after cancel, so the timer's end-of-countdown handling runs now
     * instead of after the remaining ticks.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
    }

    private void initViews() {
        // 取消
        Button btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(v -> onCancelClick(v));

        EditText etPhone = findViewById(R.id.etPhone);
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);

        EditText etCode = findViewById(R.id.etCode);
        // 获取验证码
        Button btnCode = findViewById(R.id.btnCode);
        // 60 * 1000 total with a 1000 interval gives 60 ticks on btnCode.
        timer = new CodeCountDownTimer(60 * 1000, 1000, btnCode);
        btnCode.setOnClickListener(v -> onSendCode(etPhone, v));
        btnConfirm = findViewById(R.id.btn_sure);
        // 确定
        btnConfirm.setOnClickListener(v -> onConfirmClick(etPhone, etCode, v));
    }

    private void onCancelClick(View view) {
        this.dismiss();
    }

    /**
     * An empty number is rejected first, then a number that PhoneUtils does not accept; each gets
     * its own toast. On success the countdown starts before the listener is asked for a code.
     */
    private void onSendCode(EditText etPhone, View view) {
        String telStr = etPhone.getText().toString();
         if (telStr.isEmpty()) {
            ToastUtil.showShortToastWithContext(getContext(), "请输入手机号");
            return;
        } else if (PhoneUtils.isMobileNumber(etPhone.getText().toString()) == false) {
            ToastUtil.showShortToastWithContext(getContext(), "请输入合法手机号");
            return;
        } else {
            // 手机号验证--计时开始
            if (timer != null) {
                timer.start(); // 启动
            }

            if (listener != null) {
                listener.onRequest(etPhone.getText().toString());
            }
        }
    }

    /**
     * Checks run in this order: number present, number valid, code present. The first failure
     * shows a toast and stops. The dialog stays open here, and the countdown is cut short only
     * when a listener received the data.
     */
    private void onConfirmClick(EditText etPhone, EditText etCode, View view) {
        String telStr = etPhone.getText().toString();
        String codeStr = etCode.getText().toString();
        if (TextUtils.isEmpty(telStr)) {
            ToastUtil.showShortToastWithContext(getContext(), "请输手机号！");
            return;
        } else if (PhoneUtils.isMobileNumber(telStr) == false) {
            ToastUtil.showShortToastWithContext(getContext(), "请输入合法手机号");
            return;
        } else if (TextUtils.isEmpty(codeStr)) {
            ToastUtil.showShortToastWithContext(getContext(), "请输验证码！");
            return;
        }
        if (listener != null) {
            listener.onConfirm(telStr, codeStr);
            cancelTimer();
        }
    }

    public void setOnBindListener(OnBindListener listener) {
        this.listener = listener;
    }

    public interface OnBindListener {
        void onRequest(String mobileNumber);

        void onConfirm(String mobileNumber, String smscode);
    }
}

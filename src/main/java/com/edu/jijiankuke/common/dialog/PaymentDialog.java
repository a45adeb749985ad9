/*
 * Dialog for choosing a payment method and confirming. The radio group writes payType: 0 for
 * rbWechatPay and 1 for rbAliPay. Until the user changes the group, payType stays at 0. Confirm
 * reports payType to the listener if one is set, and then always dismisses.
 */
package com.edu.jijiankuke.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;

import com.edu.jijiankuke.R;

public class PaymentDialog extends Dialog {
    private OnPayListener listener;
    /**
     * Starts at 0, so confirming without touching the radio group reports the same value as
     * rbWechatPay.
     */
    private int payType = 0;

    public PaymentDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_payment);
        initViews();
    }

    private void initViews() {
        // 确定
        Button btnSure = findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(v -> onSureClick(v));

        // 付款方式选择
        RadioGroup radioGroup = findViewById(R.id.rg_pay);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onPayTypeChanged(group, checkedId));
    }

    private void onSureClick(View view) {
        if (listener != null) {
            listener.onPay(payType);
        }
        this.dismiss();
    }

    /**
     * A checkedId other than the two known buttons leaves payType unchanged.
     */
    private void onPayTypeChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rbWechatPay) {
            payType = 0;
        } else if (checkedId == R.id.rbAliPay) {
            payType = 1;
        }
    }

    public void setOnPayListener(OnPayListener listener) {
        this.listener = listener;
    }

    public interface OnPayListener {
        void onPay(int type);
    }
}

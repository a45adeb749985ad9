/*
 * Styles four flow buttons for an order state by setting each one's enabled flag, background and
 * text color. applyStyleForState picks a helper per button: earlier steps look enabled, the
 * current step looks waiting, and later steps are dimmed or disabled. No state is kept, so the
 * result depends only on orderState and on each button's current enabled flag. The Context is
 * needed to resolve the color resources.
 */
package com.edu.billflow.bill.core.style;

import android.content.Context;
import android.widget.Button;

import com.edu.billflow.BillFlowDrawables;
import com.edu.billflow.ResColor;

/**
 * 用于给流程按钮设置样式
 */
public class FlowButtonStateStyler {

    private void applyEnabledStyle(Context context, Button btn) {
        btn.setEnabled(true);
        btn.setBackgroundResource(BillFlowDrawables.btn_flow_green);
        btn.setTextColor(context.getResources().getColor(ResColor.white));
    }

    private void applyDisabledStyle(Context context, Button btn) {
        btn.setEnabled(false);
        btn.setTextColor(context.getResources().getColor(ResColor.black));
        btn.setBackgroundResource(BillFlowDrawables.btn_flow_trans);
    }

    private void applyWaitingStyle(Context context, Button btn) {
        btn.setEnabled(true);
        btn.setBackgroundResource(BillFlowDrawables.btn_flow_waiting);
        btn.setTextColor(context.getResources().getColor(ResColor.black));
    }

    /**
     * Acts only on a button that is already disabled and just resets its text to black. An enabled
     * later button keeps its enabled look and background.
     */
    private void applyDimmedStyle(Context context, Button btn) {
        if (!btn.isEnabled()) {
            btn.setEnabled(false);
            btn.setTextColor(context.getResources().getColor(ResColor.black));
        }
    }

    /**
     * States outside 1–4 change nothing. In state 2 button 4 is forced disabled, while in the
     * other states the later buttons are only dimmed.
     */
    public void applyStyleForState(Context context, int orderState,
                                   Button btn1, Button btn2, Button btn3, Button btn4) {
        switch (orderState) {
            case 1:
                applyWaitingStyle(context, btn1);
                applyDimmedStyle(context, btn2);
                applyDimmedStyle(context, btn3);
                applyDimmedStyle(context, btn4);
                break;
            case 2:
                applyEnabledStyle(context, btn1);
                applyWaitingStyle(context, btn2);
                applyDimmedStyle(context, btn3);
                applyDisabledStyle(context, btn4);
                break;
            case 3:
                applyEnabledStyle(context, btn1);
                applyEnabledStyle(context, btn2);
                applyWaitingStyle(context, btn3);
                applyDimmedStyle(context, btn4);
                break;
            case 4:
                applyEnabledStyle(context, btn1);
                applyEnabledStyle(context, btn2);
                applyEnabledStyle(context, btn3);
                applyWaitingStyle(context, btn4);
                break;
        }
    }
}

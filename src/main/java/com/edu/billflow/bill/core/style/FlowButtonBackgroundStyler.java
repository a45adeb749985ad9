/*
 * Sets the background drawables of four flow buttons for the current step, and remembers the
 * previous step in lastState to decide which later buttons must be reset. The only public entry
 * point is updateButtonsForStep, which calls private helpers. Each helper sets the enabled flag,
 * clears compound drawables and text, then picks a drawable by button position 1–4. One styler
 * instance should serve one set of buttons, because lastState is shared across calls.
 */
package com.edu.billflow.bill.core.style;

import android.widget.Button;

import com.edu.billflow.BillFlowDrawables;

/**
 * 控制账单流程里面的按钮背景
 */
public class FlowButtonBackgroundStyler {

    /**
     * Chooses the "unable" drawable by position. Positions outside 1–4 leave the background
     * unchanged. Enabled state and text are not touched here, so callers go through
     * applyDisabledBackground.
     */
    private void applyUnableBackground(Button btn, int pos) {
        switch (pos) {
            case 1:
                btn.setBackgroundResource(BillFlowDrawables.btn_flow1_one_unable);
                break;
            case 2:
                btn.setBackgroundResource(BillFlowDrawables.btn_flow1_two_unable);
                break;
            case 3:
                btn.setBackgroundResource(BillFlowDrawables.btn_flow1_three_unable);
                break;
            case 4:
                btn.setBackgroundResource(BillFlowDrawables.btn_flow1_four_unable);
                break;
        }
    }

    /**
     * Enables the button and wipes its compound drawables and text before swapping in the "enable"
     * drawable, so only the drawable shows.
     */
    private void applyEnableBackground(Button btn, int pos) {
        btn.setEnabled(true);
        btn.setCompoundDrawables(null, null, null, null);
        btn.setText("");
        switch (pos) {
            case 1:
                btn.setBackgroundResource(BillFlowDrawables.btn_flow1_one_enable);
                break;
            case 2:
                btn.setBackgroundResource(BillFlowDrawables.btn_flow1_two_enable);
                break;
            case 3:
                btn.setBackgroundResource(BillFlowDrawables.btn_flow1_three_enable);
                break;
            case 4:
                btn.setBackgroundResource(BillFlowDrawables.btn_flow1_four_enable);
                break;
        }
    }

    /**
     * Same preparation as applyEnableBackground, but it picks the "wating" drawable for the step
     * currently in progress.
     */
    private void applyWaitingBackground(Button btn, int pos) {
        btn.setEnabled(true);
        btn.setCompoundDrawables(null, null, null, null);
        btn.setText("");
        switch (pos) {
            case 1:
                btn.setBackgroundResource(BillFlowDrawables.btn_flow1_one_wating);
                break;
            case 2:
                btn.setBackgroundResource(BillFlowDrawables.btn_flow1_two_wating);
                break;
            case 3:
                btn.setBackgroundResource(BillFlowDrawables.btn_flow1_three_wating);
                break;
            case 4:
                btn.setBackgroundResource(BillFlowDrawables.btn_flow1_four_wating);
                break;
        }
    }

    /**
     * Disables the button and clears its content, then reuses applyUnableBackground for the
     * drawable.
     */
    private void applyDisabledBackground(Button btn, int pos) {
        btn.setEnabled(false);
        btn.setCompoundDrawables(null, null, null, null);
        btn.setText("");
        applyUnableBackground(btn, pos);
    }

    /**
     * Step passed on the previous call. It starts at 0, so the first call is treated as moving
     * forward from before step 1.
     */
    private int lastState = 0;

    public void updateButtonsForStep(int currentState, Button btn1, Button btn2, Button btn3, Button btn4) {
        switch (currentState) {
            case 1:
                applyWaitingBackground(btn1, 1);

                // Trace for step 1: from 0 (first call) or from 2, buttons 2–4 are reset. From 3,
                // only buttons 3 and 4 are reset and button 2 keeps its look. From 4, only button
                // 4 is reset. A repeated step 1, or any lastState above 4, touches only button 1.
                if (lastState < currentState || lastState == 2) {
                    applyDisabledBackground(btn2, 2);
                    applyDisabledBackground(btn3, 3);
                    applyDisabledBackground(btn4, 4);
                } else if (lastState == 3) {
                    applyDisabledBackground(btn3, 3);
                    applyDisabledBackground(btn4, 4);
                } else if (lastState == 4) {
                    applyDisabledBackground(btn4, 4);
                }
                break;
            case 2:
                applyEnableBackground(btn1, 1);
                applyWaitingBackground(btn2, 2);
                // For step 2, coming from 0 or 1 or from 3 disables buttons 3 and 4. Coming back
                // from 4 gives button 3 the enable look and disables 4. Repeating step 2 leaves
                // buttons 3 and 4 as they were.
                if (lastState < currentState) {
                    applyDisabledBackground(btn3, 3);
                    applyDisabledBackground(btn4, 4);
                } else if (lastState == 3) {
                    applyDisabledBackground(btn3, 3);
                    applyDisabledBackground(btn4, 4);
                } else if (lastState == 4) {
                    applyEnableBackground(btn3, 3);
                    applyDisabledBackground(btn4, 4);
                }
                break;
            // Steps 3 and 4 restyle all four buttons whatever lastState is.
            case 3:
                applyEnableBackground(btn1, 1);
                applyEnableBackground(btn2, 2);
                applyWaitingBackground(btn3, 3);
                applyDisabledBackground(btn4, 4);
                break;
            case 4:
                applyEnableBackground(btn1, 1);
                applyEnableBackground(btn2, 2);
                applyEnableBackground(btn3, 3);
                applyWaitingBackground(btn4, 4);
                break;
        }
        // Stored even for values outside 1–4, which change no button. For example, a call with 0
        // makes the next call with 1 reset buttons 2–4.
        lastState = currentState;
    }
}

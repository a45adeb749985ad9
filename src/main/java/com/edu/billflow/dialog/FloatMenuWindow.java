/*
 * Wrap-content popup with chat, card and mail buttons that report menu types 1, 2 and 3 to a
 * FloatMenuListener. The listener must be set through setListener before a button is tapped.
 * refreshButtons switches all three buttons to their alternate selector backgrounds.
 */
package com.edu.billflow.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.edu.billflow.R;

/**
 * 浮动菜单
 * 
 */

public class FloatMenuWindow extends BasePopupWindow {

    public FloatMenuListener listener;

    /**
     * Callback for menu taps. The type is 1 for chat, 2 for card and 3 for mail, the same codes
     * ChooseBillWindow sends.
     */
    public interface FloatMenuListener {
        void onMenuAction(int menuType);
    }

    private ImageButton chatButton;
    private ImageButton cardButton;
    private ImageButton mailButton;

    public FloatMenuWindow(Context context) {
        super(context);
        this.context = context;
    }

    private void initViews() {
        chatButton = contentView.findViewById(R.id.btn_chat);
        cardButton = contentView.findViewById(R.id.btn_card);
        mailButton = contentView.findViewById(R.id.btn_mail);
        chatButton.setOnClickListener(v -> onChatClicked(v));
        cardButton.setOnClickListener(v -> onCardClicked(v));
        mailButton.setOnClickListener(v -> onMailClicked(v));
    }

    private void onChatClicked(View view) {
        listener.onMenuAction(1);
    }

    private void onCardClicked(View view) {
        listener.onMenuAction(2);
    }

    private void onMailClicked(View view) {
        listener.onMenuAction(3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.window_float_menu;
    }

    @Override
    protected void initWindow() {
        setOutsideTouchable(false);
        // Sized to its content rather than to the full screen like the other windows here.
        setWrapContentSize();
        initViews();
    }

    public void setListener(FloatMenuListener listener) {
        this.listener = listener;
    }

    public void refreshButtons() {
        chatButton.setBackgroundResource(R.drawable.btn_chat2_selector);
        cardButton.setBackgroundResource(R.drawable.btn_card2_selector);
        mailButton.setBackgroundResource(R.drawable.btn_mail2_selector);
    }
}

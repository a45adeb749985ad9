/*
 * Provides an abstract full-screen, title-less bill flow dialog for concrete subclasses. The
 * constructor asks the subclass for its views in a fixed order: content view first, then bottom
 * bar, then flow view, and only after that calls initUi. Together with bindTouchListener, it hides
 * the bottom bar while the soft keyboard is open. The chat, card and mail buttons re-score the
 * flow view and then forward action codes 1 to 3 to actionListener. Subclasses share pageIndex,
 * roleType, billCode, testDataList and flowEntity, and use checkClickInterval to throttle repeated
 * submits.
 */
package com.edu.billflow.dialog.flow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.edu.billflow.BillFlowViewIds;
import com.edu.billflow.data.TestBillFlowData;
import com.edu.billflow.dialog.FloatMenuWindow;
import com.edu.billflow.util.KeyboardChangeHelper;
import com.edu.billflow.view.BillFlowView;
import com.edu.framework.netty.pub.entity.flow.BillFlowEntity;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;

import java.util.List;

/**
 * 流程Dialog
 *
 */

public abstract class BillFlowDialog extends Dialog implements FloatMenuWindow.FloatMenuListener {
    protected Context context;
    protected View contentView;
    protected String billCode;
    protected int roleType;
    /**
     * Index into testDataList of the page currently shown. It starts at 0.
     */
    protected int pageIndex = 0;
    protected List<TestBillFlowData> testDataList;
    private View bottomView;
    private FloatMenuWindow.FloatMenuListener actionListener;
    protected BillFlowEntity flowEntity;
    private Activity activity;
    protected BillFlowView flowView;
    /**
     * Time of the last click that checkClickInterval accepted, in milliseconds. It starts at 0, so
     * the first click always passes.
     */
    protected long lastClickTime;

    public BillFlowDialog(Context context, Activity activity) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        this.context = context;
        this.activity = activity;
        // These abstract calls run inside the superclass constructor, before subclass field
        // initializers execute. A subclass field assigned here or in initUi keeps its value only
        // if it is declared without an initializer.
        contentView = createContentView();
        setContentView(contentView);
        // Runs after setContentView because subclasses look up the bottom bar and flow view inside
        // contentView.
        bottomView = createBottomView();
        flowView = createFlowView();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A fully transparent background removes the default dialog padding, so the window fills
        // the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));//去掉dialog默认的padding
        setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        // Runs last, after contentView, bottomView and flowView are all available to the subclass.
        initUi();
        bindTouchListener();
        contentView.findViewById(BillFlowViewIds.btn_chat).setOnClickListener(v -> onChatClick(v));
        contentView.findViewById(BillFlowViewIds.btn_card).setOnClickListener(v -> onCardClick(v));
        contentView.findViewById(BillFlowViewIds.btn_mail).setOnClickListener(v -> onMailClick(v));
    }

    private void onChatClick(View v) {

        // Scores the flow view before forwarding, so the current answer state is scored before the
        // menu action is handled.
        refreshFlow();
        // actionListener must already be set through setActionListener, or this click fails.
        actionListener.onMenuAction(1);
    }

    private void onCardClick(View v) {

        refreshFlow();
        actionListener.onMenuAction(2);
    }

    private void onMailClick(View v) {

        refreshFlow();
        actionListener.onMenuAction(3);
    }

    protected abstract void initUi();

    protected abstract BillFlowView createFlowView();

    protected abstract View createBottomView();

    protected abstract View createContentView();

    private void bindTouchListener() {

        KeyboardChangeHelper keyboardHelper = new KeyboardChangeHelper(activity);
        keyboardHelper.setOnKeyboardChangeListener(new KeyboardChangeHelper.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardHide(int keyboardHeight) {

                bottomView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardShow(int keyboardHeight) {

                bottomView.setVisibility(View.GONE);
                // Relayout makes the content take up the space freed by the hidden bottom bar.
                contentView.requestLayout();
            }
        });
    }

    @Override
    public void onMenuAction(int action) {
        actionListener.onMenuAction(action);
    }

    /**
     * Throttles clicks to one every 800 ms. For example, with the last accepted click at 1000 ms
     * and this one at 1700 ms, the 700 ms gap fails: a toast appears and lastClickTime stays at
     * 1000 ms, so a click at 1900 ms passes.
     */
    protected boolean checkClickInterval() {
        long currentTime = System.currentTimeMillis();
        long intervalTime = currentTime - lastClickTime;
        if (intervalTime > 800) {
            lastClickTime = currentTime;
            return true;
        }
        ToastUtil.showShortToastWithContext(context, "您点击太快啦!");
        return false;
    }

    protected void refreshFlow() {
        // Scoring mode depends on roleType being 1. The returned score is ignored here; only the
        // scoring call itself matters.
        flowView.scoreAnswer(roleType == 1);
    }

    public void setActionListener(FloatMenuWindow.FloatMenuListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onBackPressed() {
        // The super method is not called, so the back key only logs and never closes the dialog.
        LogUtils.logCallStack();
        LogUtils.logDebugWithTag("JiJianLog", "onBackPressed点击返回键----");
    }
}

/*
 * Shows an answer card as a grid of question cards in a dialog pinned to the top-right of the
 * screen, with redo, submit and close buttons. The constructor sets up the views first and the
 * window second, because the window width is computed from the grid's span count. Picking a card
 * or pressing a button dismisses the dialog and then reports to the DialogListener: onPick with
 * the position, onRedo or onSubmit. On devices with a keyboard, focus moves to the first card
 * shortly after the data is shown.
 */
package com.edu.libsubject.content.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.ui.dimen.AppLayout;
import app.ui.dimen.DimenRes;
import app.edu.subject.IntegerRes;
import app.edu.subject.StyleRes;
import app.ui.dimen.ViewIds;

import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.decoration.GridSpacingItemDecoration;
import com.edu.framework.util.DensityUtil;
import com.edu.framework.util.DeviceUtil;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ScreenUtil;
import com.edu.framework.view.FocusRecycleView;
import com.edu.framework.view.clickable.EduButton;
import com.edu.libsubject.content.subjectcard.SubjectCardAdapter;

import java.util.List;

/**
 * 答题卡弹框
 */
public class SubjectCardDialog extends SubjectDialog implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Style value from the constructor, passed on to SubjectCardAdapter.
     */
    private int type;

    private FocusRecycleView recyclerView;
    private EduButton redoButton;
    private EduButton submitButton;
    private SubjectCardAdapter adapter;
    private int spanCount;

    
    /**
     * The superclass constructor stores context and fragment and prepares the window before
     * initContent uses them.
     */
    public SubjectCardDialog(Context context, int dialogStyle, DialogListener fragment) {
        super(context, fragment);
        type = dialogStyle;
        initContent();
    }

    private void initViews() {
        recyclerView = findViewById(ViewIds.mFrv);
        //指定每行显示几个item
        spanCount = context.getResources().getInteger(IntegerRes.subject_dialog_span_count);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(layoutManager);

        int mItemDecorationDistance = context.getResources().getDimensionPixelOffset(DimenRes.subject_card_item_padding);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(mItemDecorationDistance));

        adapter = new SubjectCardAdapter(type, fragment);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnCardFocusListener((itemView, pos) -> scrollToCard(itemView, pos));


        // Moves focus into the grid whenever the RecyclerView itself gains focus.
        recyclerView.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(layoutManager, v, hasFocus));

        redoButton = findViewById(ViewIds.btnRedo);
        redoButton.setOnClickListener(this);
        submitButton = findViewById(ViewIds.btnSubmit);
        submitButton.setOnClickListener(this);
        findViewById(ViewIds.btnClose).setOnClickListener(this);
    }

    private void configureWindow() {
        //设置进场动画
        getWindow().setWindowAnimations(StyleRes.subject_dialog_style);
        Window window = getWindow();
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = context.getResources().getDimensionPixelOffset(DimenRes.subject_card_dialog_margin_top);
        //弹框宽度根据每行item个数决定
        params.width = spanCount * context.getResources().getDimensionPixelOffset(DimenRes.subject_card_item_size)
                + spanCount * 2 * context.getResources().getDimensionPixelOffset(DimenRes.subject_card_item_padding) + context.getResources().getDimensionPixelOffset(DimenRes.subject_card_dialog_padding) * 2;
        // Fills the screen height below the top margin, leaving 10 dp at the bottom.
        params.height = ScreenUtil.getScreenHeight(context) - context.getResources().getDimensionPixelOffset(DimenRes.subject_card_dialog_margin_top) - DensityUtil.dp2px(context, 10.0F);
        window.setAttributes(params);
    }

    /**
     * 当获取焦点的item在带滚动条的RecyclerView中移动时, 需要手动触发滚动来达到item一直在屏幕上的目的
     */
    private void scrollToCard(View itemView, int position) {
        recyclerView.scrollToKeepVisible(position);
    }

    private void onFocusChanged(GridLayoutManager layoutManager, View v, boolean hasFocus) {
        // RecyclerView获得焦点时, 手动把焦点交给第一个item
        LogUtils.logDebugWithTag("SimpleSubjectCardDialog", "focus sate: " + hasFocus);
        // Acts only when child views exist; the list scrolls to the top and the first child gets
        // the focus.
        if (hasFocus && recyclerView.getChildCount() > 0) {
            layoutManager.scrollToPositionWithOffset(0, 0); //将RecyclerView滚动到顶部
            recyclerView.getChildAt(0).requestFocus();
        }
    }


    //选中第一项, 使有焦点
    private void focusFirstCard() {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
        // Touch-mode focus is requested on the list first; the first card is focused only if its
        // holder is already laid out.
        recyclerView.requestFocusFromTouch();
        if (null != viewHolder) {
            viewHolder.itemView.requestFocus();
        }
    }

    private void autoFocus() {
        if (null != adapter && adapter.getData().size() > 0
                && DeviceUtil.hasKeyboardDevice()) {
            // The 300 ms delay gives the list time to lay out the new data before the first card
            // is focused; it happens only with a keyboard device and a non-empty list.
            recyclerView.postDelayed(() -> focusFirstCard(), 300);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        // Dismisses before the callback, so the listener acts on a closed dialog; without a
        // listener the pick only closes it.
        dismiss();
        if (fragment != null) {
            fragment.onPick(position);
        }
    }


    protected void initContent() {
        setContentView(AppLayout.dialog_subject_card);
        initViews();
        configureWindow();
    }

    @Override
    public void showData(int selectedPos, List<SubjectData> data) {
        // Shows first and then loads the data, so autoFocus runs after the new cards are set.
        super.show();
        adapter.updateData(selectedPos, data);
        autoFocus();
    }


    @Override
    public void onClick(View v) {
        // Every button, close included, dismisses first; only redo and submit then reach the
        // listener.
        dismiss();
        if (fragment == null) {
            return;
        }
        if (v.getId() == ViewIds.btnRedo) {
            fragment.onRedo();
        } else if (v.getId() == ViewIds.btnSubmit) {
            fragment.onSubmit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // F11 closes the dialog and is consumed. All other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_F11){
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

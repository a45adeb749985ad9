/*
 * A dialog for choosing a stamp. It gets type names from the repository and the signs of the first
 * type. It builds one RadioButton per type above a six-column grid backed by SignAdapter. Tapping
 * a type reloads the grid with that type's signs. Clicking a cell hands its SignEntity to
 * OnSignSelectedListener. For keyboard and D-pad use, show() focuses the first cell after a delay,
 * focus on the grid itself moves to its first child, and each focused cell updates the
 * FocusRecycleView's focused position. The close button or F10 dismisses the dialog.
 */
package com.edu.libsubject.core.impl.bill.sign.select;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.ui.dimen.AppLayout;
import app.ui.dimen.DimenRes;
import com.edu.libsubject.StyleRes;
import app.ui.dimen.ViewIds;
import app.subject.repository.LibSubjectRepository;

import com.edu.framework.db.entity.subject.sign.SignEntity;
import com.edu.framework.util.DeviceUtil;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ScreenUtil;
import com.edu.framework.util.ViewUtils;
import com.edu.framework.view.FocusRecycleView;
import com.edu.framework.view.clickable.EduImageButton;

import java.util.List;

public class SignSelectDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private Context context;

    private SignAdapter adapter;

    private List<String> typeNames;

    private List<SignEntity> signs;

    private FocusRecycleView recyclerView;

    private RadioGroup typeGroup;

    private EduImageButton closeButton;

    private OnSignSelectedListener listener;

    public SignSelectDialog(Context context) {
        super(context);
        // requestWindowFeature must come before setContentView, because Android rejects feature
        // requests once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(AppLayout.dialog_sign_select);
        this.context = context;
        // loadData runs before initViews because addTypeButtons and the initial setNewData read
        // typeNames and signs.
        loadData();
        setupWindow();
        initViews();
    }

    /**
     * addTypeButtons reads typeNames.size() without a guard, so getAllIds must return a list,
     * possibly empty, rather than null.
     */
    private void initViews() {
        recyclerView = findViewById(ViewIds.rvSign);
        typeGroup = findViewById(ViewIds.rvSignType);
        closeButton = findViewById(ViewIds.imgClose);
        closeButton.setOnClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        typeGroup.setOnCheckedChangeListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 6);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SignAdapter();
        recyclerView.setAdapter(adapter);
        addTypeButtons();
        // The lambda's adapter parameter is ignored; onItemClick reads the item from the field.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setItemListener((view, position) -> onItemSelected(view, position));
        recyclerView.setOnFocusChangeListener((view, hasFocus) -> onRecyclerFocusChanged(layoutManager, view, hasFocus));
        if (null != signs && signs.size() > 0) {
            adapter.setNewData(signs);
        }
    }

    private void loadData() {
        this.typeNames = LibSubjectRepository.getInstance().getAllIds();
        if (null != this.typeNames && this.typeNames.size() > 0) {
            this.signs = LibSubjectRepository.getInstance().getSignEntities(this.typeNames.get(0));
        }
    }

    private void addTypeButtons() {
        for (int i = 0; i < this.typeNames.size(); i++) {
            String typeName = this.typeNames.get(i);
            RadioButton button = (RadioButton) View.inflate(context, AppLayout.item_sign_type, null);
            // Each button's id equals its index in typeNames, which is how onTypeClick maps a
            // click back to a type. For example, the third button has id 2 and loads
            // typeNames.get(2).
            button.setId(i);
            button.setText(typeName);
            button.setTag(typeName);
            typeGroup.addView(button);
            // The first button is checked to match the signs that loadData already fetched for
            // typeNames.get(0).
            if (i == 0) {
                button.setChecked(true);
            }
            button.setOnClickListener(view -> onTypeClick(view));
        }
    }

    private void setupWindow() {
        getWindow().setWindowAnimations(StyleRes.sign_dialog_style);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog is inset by the margin on both sides. For example, a 1920 px wide screen with
        // a 40 px margin gives 1920 - 80 = 1840.
        params.width = ScreenUtil.getScreenWidth(context) -
                context.getResources().getDimensionPixelOffset(DimenRes.sign_select_dialog_h_margin) * 2;
        params.height = ScreenUtil.getScreenHeight(context) -
                context.getResources().getDimensionPixelOffset(DimenRes.sign_select_dialog_v_margin) * 2;
        window.setAttributes(params);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (null != this.listener) {
            this.listener.onSignSelected(this.adapter.getItem(position));
        }
    }

    private void onItemSelected(View view, int position) {
        recyclerView.setFocusedPosition(position);
    }

    private void onRecyclerFocusChanged(GridLayoutManager layoutManager, View view, boolean hasFocus) {
        LogUtils.logDebugWithTag("SimpleSubjectCardDialog", "focus sate: " + hasFocus);
        // When the grid itself takes focus, it scrolls to the top and hands focus to its first
        // child view, so focus lands on a cell instead of the container.
        if (hasFocus && recyclerView.getChildCount() > 0) {
            layoutManager.scrollToPositionWithOffset(0, 0);
            recyclerView.getChildAt(0).requestFocus();
        }
    }

    private void onTypeClick(View view) {
        int id = view.getId();
        typeGroup.check(id);
        switchType(this.typeNames.get(id));
    }

    /**
     * requestFocusFromTouch leaves touch mode, so the cell's focus state can show. If position 0
     * has no bound holder yet, only the grid is focused.
     */
    private void focusFirstItem() {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
        recyclerView.requestFocusFromTouch();
        if (viewHolder != null) {
            viewHolder.itemView.requestFocus();
        }
    }

    private void switchType(String typeName) {
        // This guard checks the type list, not typeName; the new list replaces both the field and
        // the adapter's data.
        if (null != this.typeNames && this.typeNames.size() > 0) {
            this.signs = LibSubjectRepository.getInstance().getSignEntities(typeName);
            this.adapter.setNewData(this.signs);
        }
    }

    private void requestInitialFocus() {
        // Runs only when there is data and a keyboard device. The 300 ms delay gives the grid time
        // to lay out after show(), so holder 0 can be found.
        if (null != adapter && adapter.getData().size() > 0 && DeviceUtil.hasKeyboardDevice()) {
            new Handler().postDelayed(() -> focusFirstItem(), 300);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Keeps the newly checked type button scrolled into view in the type bar.
        ViewUtils.scrollToChecked(typeGroup);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.imgClose) {
            dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_F10) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setListener(OnSignSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        requestInitialFocus();
    }

    public interface OnSignSelectedListener {
        void onSignSelected(SignEntity sign);
    }
}

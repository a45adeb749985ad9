/*
 * Runs a dialog for creating or editing a discussion theme: title and content inputs plus a
 * chapter picker backed by an expandable three-level list. showCreate with type 1 clears the
 * inputs, empties knowledgeId and rebuilds the list from the given knowledge points; showEdit with
 * type 2 prefills the inputs and locks the picker. Tapping the picker label reveals the list, and
 * tapping a row of any level makes that row the selection. Submit needs a selection and a title,
 * then hides the keyboard and hands title, content, knowledgeId and type to the listener.
 */
package com.edu.jijiankuke.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.edu.framework.support.dialog.BaseDialog;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgcourse.model.http.bean.MKnowledgePointVo;
import com.edu.jijiankuke.fgcourse.ui.adapter.CourseExpandAdapter;
import com.edu.jijiankuke.items.LabelItem;
import com.edu.jijiankuke.items.LinkItem;
import com.edu.jijiankuke.items.TargetItem;

import java.util.ArrayList;
import java.util.List;

public class ThemeOperationDialog extends BaseDialog {
    private TextView titleView;
    private EditText infoView;
    private EditText contentView;
    private TextView knowledgeView;
    private RecyclerView knowledgeList;
    private CourseExpandAdapter knowledgeAdapter;
    private ThemeSubmitListener listener;
    private List<MKnowledgePointVo> knowledgePoints;
    private int operationType;
    /**
     * "" means no chapter has been chosen and blocks submit; the "-1" set for edits lets an edit
     * submit without picking one.
     */
    private String knowledgeId = "";

    public interface ThemeSubmitListener {
        void onSubmit(String title, String content, String knowledgeId, int type);
    }

    public ThemeOperationDialog(Context context, int operationType) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_theme_operation);
        setCanceledOnTouchOutside(false);

        this.operationType = operationType;
        initViews();
    }

    /**
     * Only makes the list visible; choosing a row keeps it open, and showCreate or showEdit hide
     * it again.
     */
    private void showKnowledgeList() {
        knowledgeList.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(infoView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initViews() {
        titleView = findViewById(R.id.tvTitle);
        infoView = findViewById(R.id.etInfo);
        contentView = findViewById(R.id.etContent);
        knowledgeView = findViewById(R.id.tvKnowledgeName);
        knowledgeList = findViewById(R.id.rvList);

        findViewById(R.id.btnCancel).setOnClickListener((View v) -> onCancelClick(v));
        findViewById(R.id.btnSure).setOnClickListener((View v) -> onSureClick(v));
        knowledgeView.setOnClickListener((View v) -> onKnowledgeClick(v));

        initRecycler();
    }

    private void onCancelClick(View v) {
        closeDialog();
    }

    private void onSureClick(View v) {
        submit();
    }

    private void onKnowledgeClick(View v) {
        showKnowledgeList();
    }

    private void closeDialog() {
        hideKeyboard();
        dismiss();
    }

    private void submit() {
        // The chapter is checked before the title, so with both missing only the chapter toast
        // appears; the content may be empty.
        if (knowledgeId.isEmpty()) {
            ToastUtil.showShortToastWithContext(context, "请输选择关联章节！");
            return;
        }

        if (infoView.getText().toString().isEmpty()) {
            ToastUtil.showShortToastWithContext(context, "请输入标题！");
            return;
        }

        hideKeyboard();
        // The dialog stays open; closing it is left to the listener.
        listener.onSubmit(infoView.getText().toString(), contentView.getText().toString(), knowledgeId, operationType);
    }

    /**
     * Builds at most three levels: roots have upperId "0", second-level points have an upperId
     * equal to a root's getLabel(), and third-level points have an upperId equal to a second-level
     * getName(). For points A (upper 0), B (upper A), C (upper B) and D (upper C), the tree is A >
     * B > C, and D is left out. Each level rescans the whole list. A null or empty list returns
     * before setNewData, so the adapter keeps whatever it already held.
     */
    private void buildKnowledgeTree() {
        if (knowledgePoints == null || knowledgePoints.size() == 0) {
            return;
        }

        List<MultiItemEntity> data = new ArrayList<>();
        for (int s = 0; s < knowledgePoints.size(); s++) {
            if (!knowledgePoints.get(s).getUpperId().equals("0")) {
                continue;
            }

            LabelItem label = new LabelItem(knowledgePoints.get(s).getId(), knowledgePoints.get(s).getName());
            for (int t = 0; t < knowledgePoints.size(); t++) {
                if (!knowledgePoints.get(t).getUpperId().equals(label.getLabel())) {
                    continue;
                }

                LinkItem link = new LinkItem(knowledgePoints.get(t).getId(), knowledgePoints.get(t).getName());
                for (int i = 0; i < knowledgePoints.size(); i++) {
                    if (knowledgePoints.get(i).getUpperId().equals(link.getName())) {
                        link.addSubItem(new TargetItem(knowledgePoints.get(i).getId(), knowledgePoints.get(i).getName()));
                    }
                }

                label.addSubItem(link);
            }

            data.add(label);
        }

        knowledgeAdapter.setNewData(data);
    }

    /**
     * Type 1 clears knowledgeId and re-enables the picker after an earlier edit; type 2 sets
     * knowledgeId to "-1" and shows knowName. Other types change nothing here.
     */
    private void setupTitle(String knowName) {
        if (operationType == 1) {
            knowledgeId = "";
            titleView.setText("新建主题");
            knowledgeView.setText("请选择文章");
            knowledgeView.setEnabled(true);
            buildKnowledgeTree();
        } else if (operationType == 2) {
            knowledgeId = "-1";
            titleView.setText("编辑主题");
            knowledgeView.setText("" + knowName);
            knowledgeView.setEnabled(false);
        }
    }

    private void initRecycler() {
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        knowledgeList.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        final int animationType = 5;
        knowledgeList.setItemAnimator(new DefaultItemAnimator());

        knowledgeAdapter = new CourseExpandAdapter(null);
        knowledgeAdapter.openLoadAnimation(animationType);
        knowledgeList.setAdapter(knowledgeAdapter);

        // position indexes the adapter's flattened data, so each cast relies on that view id
        // belonging only to rows of the matching level. Each branch stores, as knowledgeId, the
        // key that buildKnowledgeTree matched children on, and shows the item's other value as the
        // label.
        knowledgeAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            switch (view.getId()) {
                case R.id.tvTitleFirst:
                    LabelItem labelItem = (LabelItem) adapter.getData().get(position);
                    knowledgeView.setText(labelItem.getValue());

                    knowledgeId = labelItem.getLabel();
                    break;

                case R.id.tvTitleSecond:
                    LinkItem link = (LinkItem) adapter.getData().get(position);
                    knowledgeView.setText(link.getUrl());

                    knowledgeId = link.getName();
                    break;

                case R.id.tvTitleThree:
                    TargetItem targetItem = (TargetItem) adapter.getData().get(position);
                    knowledgeView.setText(targetItem.getTarget());

                    knowledgeId = targetItem.getTitle();
                    break;
            }
        });
    }

    /**
     * Replaces the type passed at construction, then clears both inputs and hides the list before
     * setupTitle runs, so type 1 rebuilds the tree from the given points.
     */
    public void showCreate(int operationType, List<MKnowledgePointVo> knowledgePoints) {
        this.operationType = operationType;
        this.knowledgePoints = knowledgePoints;

        infoView.setText(null);
        contentView.setText(null);
        knowledgeList.setVisibility(View.GONE);

        setupTitle("");
    }

    /**
     * Clears the stored points and prefills both inputs with the given text.
     */
    public void showEdit(int operationType, String title, String content, String knowName) {
        this.operationType = operationType;
        this.knowledgePoints = null;

        infoView.setText(title);
        contentView.setText(content);
        knowledgeList.setVisibility(View.GONE);

        setupTitle(knowName);
    }

    public void setListener(ThemeSubmitListener l) {
        this.listener = l;
    }
}

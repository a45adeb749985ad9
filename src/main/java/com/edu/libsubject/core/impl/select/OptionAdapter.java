/*
 * Lists the options of a choice question in a RecyclerView, keeping each option's selected,
 * focused, enabled and right/wrong marks on its OptionData and redrawing rows from those flags.
 * The caller loads the list with setData, then drives it with setUserAnswer, showReadOnlyAnswer,
 * reset or the focus methods; each changes the flags and calls notifyDataSetChanged. A tap goes
 * through handleClick: clearStates, then selectOption, then the listener. selectMode 2 means
 * multi-choice and any other value single-choice; it affects selection toggling, which flags
 * clearStates wipes, and which label shapes are used.
 */
package com.edu.libsubject.core.impl.select;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.dimen.AppDrawable;
import app.ui.dimen.AppLayout;
import app.ui.dimen.ColorRes;
import app.ui.dimen.ViewIds;

import com.edu.framework.app.AppContext;

import io.github.kexanie.library.MathView;

import java.util.Arrays;
import java.util.List;

/**
 * Binds OptionData rows to item_select_option and holds the mode and display switches that every
 * row's styling reads.
 */
public class OptionAdapter extends BaseQuickAdapter<OptionData, BaseViewHolder> {
    /**
     * Notified after a tap has updated the clicked option's flags.
     */
    public interface OnOptionSelectListener {
        void onSelected(OptionData optionData);
    }
    private OnOptionSelectListener selectListener;
    /**
     * 2 means multiple choice, anything else single choice; it is read on every bind and every
     * click.
     */
    private int selectMode;

    /**
     * When true the option text goes into the MathView, otherwise into the plain TextView; only
     * one of the two gets text on each bind.
     */
    private boolean useMathView; //这个内容是否使用公式渲染

    /**
     * A focused option gets the focused background only while this is true; the focus flag itself
     * is kept either way.
     */
    private boolean showFocus;
    /**
     * Taken from the application context when the adapter is created and used for every colour
     * lookup.
     */
    private Resources resources = AppContext.getContext().getResources();

    public OptionAdapter() {
        super(AppLayout.item_select_option);
    }

    /**
     *  @param selectMode 多选为2, 其余为单选
     */
    public void setData(int selectMode, List<OptionData> data, boolean showFocus, boolean useMathView) {
        // mData is replaced, not copied, so later flag changes write into the caller's OptionData
        // objects.
        this.selectMode = selectMode;
        this.mData = data;
        this.showFocus = showFocus;
        this.useMathView = useMathView;
        notifyDataSetChanged();
    }

    /**
     * 设置所有的选项是否允许点击
     */
    public void setAllEnabled(boolean enable) {
        // Assumes setData has already supplied a list.
        for (OptionData optionData : mData) {
            optionData.setEnabled(enable);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置是否有焦点效果
     */
    public void setShowFocus(boolean showFocus) {
        this.showFocus = showFocus;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionData item) {
        TextView tvLabel = (TextView) helper.getView(ViewIds.tvLabel);
        tvLabel.setText(item.getFlag());
        TextView tvContent = helper.getView(ViewIds.tvContent);
        MathView mvContent = helper.getView(ViewIds.tvMathViewContent);
        // Only the active view is filled, so a row recycled from another mode keeps its old text
        // in the unused view.
        if (useMathView) {
            mvContent.setText(item.getText());
        } else {
            tvContent.setText(item.getText());
        }
        View container = helper.getView(ViewIds.container);
        // The tag and the click listener are reset on every bind, because recycled rows otherwise
        // keep the previous item.
        container.setTag(item);
        container.setOnClickListener(view -> onItemClicked(container, item, view));

        // 按当前状态重置全部的样式
        applyState(tvLabel, tvContent, container, item);
    }

    /**
     * Passes the row container to handleClick, which finds the label and content views inside it.
     */
    private void onItemClicked(View view, OptionData optionData, View clickedView) {
        handleClick(view, optionData);
    }

    /**
     * Checks the flags in a fixed order: wrong, then right, then selected, then normal. An option
     * marked wrong is drawn wrong even if it is also selected.
     */
    private void applyState(TextView tvLabel, TextView tvContent, View container, OptionData item) {
        // Disabling the container stops its click listener from firing, which is how setAllEnabled
        // and the answer display lock the choices.
        container.setEnabled(item.isEnabled());

        if(item.isShowWrong()) {
            bindWrongState(tvLabel, tvContent, container);
        } else if(item.isShowRight()) {
            bindRightState(tvLabel, tvContent, container);
        } else if(item.isSelected()){
            bindCheckedState(tvLabel, tvContent, container, item);
        } else {
            bindNormalState(tvLabel, tvContent, container, item);
        }
    }

    /**
     * Puts every option back to unfocused, unselected, unmarked and enabled.
     */
    public void reset() {
        for (OptionData optionData : mData) {
            optionData.setFocused(false);
            optionData.setSelected(false);
            optionData.setShowWrong(false);
            optionData.setShowRight(false);
            optionData.setEnabled(true);
        }
        notifyDataSetChanged();
    }


    /**
     * Changes only the clicked item and restyles its row directly, because clearStates has already
     * cleared the others. In single mode the item is always unselected by then, so it becomes
     * selected. In multi mode a selected item is deselected and an unselected one is selected.
     */
    private void selectOption(TextView textView, TextView tvContent, View view, OptionData item) {
        //只要选中,代表其他的元素都会失去焦点
        for (OptionData optionData : mData) {
            // The focus moves to the tapped option, so focus never stays on two options at once.
            optionData.setFocused(false);
        }
        item.setFocused(true);

        if (!item.isSelected()) {
            item.setSelected(!item.isSelected());
            applyState(textView, tvContent, view, item);
        } else {
            // In single mode, tapping an already selected option does nothing here; only multi
            // mode toggles it off.
            if (selectMode == 2) {
                item.setSelected(!item.isSelected());
                applyState(textView, tvContent, view, item);
            }
        }
    }

    /**
     * The container and content colours are the same in both modes; only the label shape differs
     * between single (round) and multi (box) styles.
     */
    private void bindWrongState(TextView tvLabel, TextView tvContent, View view) {
        tvContent.setTextColor(resources.getColor(ColorRes.content_text_wrong));
        tvLabel.setTextColor(resources.getColor(ColorRes.option_label_text_wrong));
        view.setBackgroundResource(AppDrawable.shape_item_bg_wrong);

        if (selectMode != 2) {
            tvLabel.setBackgroundResource(AppDrawable.shape_option_single_bg_wrong);
        } else {
            tvLabel.setBackgroundResource(AppDrawable.shape_option_multi_bg_wrong);
        }
    }

    private void bindRightState(TextView tvLabel, TextView tvContent, View view) {
        tvContent.setTextColor(resources.getColor(ColorRes.content_text_right));
        tvLabel.setTextColor(resources.getColor(ColorRes.option_label_text_right));
        view.setBackgroundResource(AppDrawable.shape_item_bg_right);

        if (selectMode != 2) {
            tvLabel.setBackgroundResource(AppDrawable.shape_option_single_bg_right);
        } else {
            tvLabel.setBackgroundResource(AppDrawable.shape_option_multi_bg_right);
        }
    }

    private void bindCheckedState(TextView tvLabel, TextView tvContent, View view, OptionData item) {
        tvContent.setTextColor(resources.getColor(ColorRes.content_text_checked));
        tvLabel.setTextColor(resources.getColor(ColorRes.option_label_text_checked));
        // The focused background needs both the item's focus flag and showFocus on.
        if (item.isFocused() && showFocus) {
            view.setBackgroundResource(AppDrawable.shape_item_bg_checked_focused);
        } else {
            view.setBackgroundResource(AppDrawable.shape_item_bg_checked);
        }

        if (selectMode != 2) {
            tvLabel.setBackgroundResource(AppDrawable.shape_option_single_bg_checked);
        } else {
            tvLabel.setBackgroundResource(AppDrawable.shape_option_multi_bg_checked);
        }
    }

    private void bindNormalState(TextView tvLabel, TextView tvContent, View view, OptionData item) {
        tvContent.setTextColor(resources.getColor(ColorRes.content_text_normal));
        tvLabel.setTextColor(resources.getColor(ColorRes.option_label_text_normal));
        if (item.isFocused() && showFocus) {
            view.setBackgroundResource(AppDrawable.shape_item_bg_normal_focused);
        } else {
            view.setBackgroundResource(AppDrawable.shape_item_bg_normal);
        }

        if (selectMode != 2) {
            tvLabel.setBackgroundResource(AppDrawable.shape_option_single_bg_normal);
        } else {
            tvLabel.setBackgroundResource(AppDrawable.shape_option_multi_bg_normal);
        }
    }

    /**
     *
     * @param userAnswer    用户答案ID
     * @param rightAnswer   正确答案ID
     * @param isShowAnswer  是否显示答案
     * @param enable        是否允许再次操作
     */
    public void setUserAnswer(String userAnswer, String rightAnswer, boolean isShowAnswer, boolean enable) {
        // With no user answer, every option is cleared and only enable is applied.
        if (TextUtils.isEmpty(userAnswer)) {
            for (OptionData optionData : mData) {
                optionData.setEnabled(enable);
                optionData.setFocused(false);
                optionData.setSelected(false);
                optionData.setShowWrong(false);
                optionData.setShowRight(false);
            }
            notifyDataSetChanged();
            return;
        }

        // Answers are comma-separated id lists. For example, userAnswer "1,3" selects the options
        // whose id text is "1" or "3".
        List<String> UUserOptions = Arrays.asList(userAnswer.split(","));
        List<String> UTRightOptions = Arrays.asList(rightAnswer.split(","));
        for (OptionData optionData : mData) {
            optionData.setEnabled(enable);

            // Ids are compared as text, so " 3" with a space does not match 3.
            if (UUserOptions.contains(String.valueOf(optionData.getId()))) {
                optionData.setSelected(true);
                // When isShowAnswer is false, existing right/wrong marks on the selected option
                // are left as they were. Unselected options never have their marks touched here.
                if (isShowAnswer) {
                    if (UTRightOptions.contains(optionData.getId())) {
                        optionData.setShowRight(true);
                        optionData.setShowWrong(false);
                    } else {
                        optionData.setShowRight(false);
                        optionData.setShowWrong(true);
                    }
                }
            } else {
                optionData.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 显示只读的正确答案: 选中正确答案的选项, 但是不会显示正误, 并且所有选项不可点击
     */
    public void showReadOnlyAnswer(String rightAnswer) {
        // A null rightAnswer leaves every option unselected; an empty string splits into one empty
        // token.
        List<String> UTRightOptions = rightAnswer == null ? null : Arrays.asList(rightAnswer.split(","));
        for (OptionData optionData : mData) {
            optionData.setEnabled(false);
            optionData.setShowRight(false);
            optionData.setShowWrong(false);
            // The null check comes first, so contains is never called on a null list.
            if (rightAnswer != null && UTRightOptions.contains(String.valueOf(optionData.getId()))) {
                optionData.setSelected(true);
            } else {
                optionData.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * notify is false when the caller will refresh the list itself, which avoids refreshing twice.
     */
    public void clearFocus(boolean notify) {
        for (OptionData optionData : mData) {
            optionData.setFocused(false);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Runs before each tap is handled. Single mode drops the earlier choice and any marks, so the
     * new tap replaces it. Multi mode only clears focus, so earlier choices stay.
     */
    public void clearStates() {
        for (OptionData optionData : mData) {
            optionData.setFocused(false);
            if (selectMode != 2) {
                optionData.setSelected(false);
                optionData.setShowWrong(false);
                optionData.setShowRight(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears without refreshing, sets focus on the first option if there is one, then refreshes
     * once.
     */
    public void focusFirst() {
        clearFocus(false);
        if (mData != null && mData.size() > 0) {
            mData.get(0).setFocused(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the index now focused. With no option focused the index starts at -1 and moves to 0,
     * so the first call focuses the first option. On the last option the index is returned
     * unchanged and nothing is redrawn.
     */
    public int focusNext() {
        int currFocusIndex = findFocusedIndex();
        if (currFocusIndex < mData.size() - 1) {
            clearFocus(false);
            currFocusIndex++;
            mData.get(currFocusIndex).setFocused(true);
            notifyDataSetChanged();
        }
        return currFocusIndex;
    }

    /**
     * With no option focused this returns -1 and changes nothing; on the first option it returns 0
     * unchanged.
     */
    public int focusPrevious() {
        int currFocusIndex = findFocusedIndex();
        if (currFocusIndex > 0) {
            clearFocus(false);
            currFocusIndex--;
            mData.get(currFocusIndex).setFocused(true);
            notifyDataSetChanged();
        }
        return currFocusIndex;
    }

    /**
     * Returns the first focused index, or -1 when no option is focused.
     */
    private int findFocusedIndex() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isFocused()) {
                return i;
            }
        }
        return -1;
    }

    public void setOnOptionSelectListener(OnOptionSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Appends the flag of each option whose id equals each comma-separated token, in token order
     * and with no separator. A null input gives an empty string.
     */
    public String idsToFlags(String ids) {
        StringBuilder flagItem = new StringBuilder();
        if (ids != null) {
            String[] idsArr = ids.split(",");
            for (String s : idsArr) {
                for (OptionData item : mData) {
                    if (s.equals(item.getId())) {
                        flagItem.append(item.getFlag());
                    }
                }
            }
        }
        return flagItem.toString();
    }

    /**
     * Joins the selected ids in list order with commas and no spaces, for example "1,3". It
     * returns an empty string when nothing is selected.
     */
    public String getSelectedIds() {
        StringBuilder result = new StringBuilder();

        int idx = 0;
        for (OptionData item : mData) {
            if (item.isSelected()) {
                // idx counts options already appended, so the comma goes only between ids.
                if (idx > 0) {
                    result.append("," + item.getId());
                } else {
                    result.append(item.getId());
                }
                idx ++;
            }
        }
        return result.toString();
    }

    /**
     * view must be the row container holding tvLabel and tvContent.
     */
    public void handleClick(View view, OptionData item) {
        // Must run before selectOption, because it decides whether the earlier single-mode choice
        // is cleared before the new one is applied.
        clearStates();

        TextView label = view.findViewById(ViewIds.tvLabel);
        TextView content = view.findViewById(ViewIds.tvContent);

        selectOption(label, content, view, item);

        // The listener fires after the flags and row style are updated, so getSelectedIds already
        // gives the new selection.
        if (selectListener != null) {
            selectListener.onSelected(item);
        }
    }
}

/*
 * Holds the blanks' SBlankItem list and turns each item's flags into the look of one row, while
 * the item objects also act as the live answer store that the edit texts write into. Answers enter
 * as a JSON array matched to items by position in fillAnswers, and leave through getAnswers as
 * index-numbered records. Focus is a flag on the items: the focus methods clear all flags, set
 * one, and refresh every row, and binding then requests focus on the flagged edit text. Each state
 * change ends in notifyDataSetChanged so every row is rebound from its item.
 */
package com.edu.libsubject.core.impl.sblank;

import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.alibaba.fastjson.JSON;
import com.edu.framework.app.AppContext;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.libsubject.core.answer.data.BlankItemAnswerData;
import com.edu.libsubject.core.impl.common.ContentChangeListener;

import app.ui.dimen.AppDrawable;
import app.ui.dimen.AppLayout;
import app.ui.dimen.ColorRes;
import app.ui.dimen.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class SBlankAdapter extends BaseQuickAdapter<SBlankItem, BaseViewHolder> {
    private ContentChangeListener contentChangeListener;
    private Resources resources;

    public SBlankAdapter(ContentChangeListener contentChangeListener) {
        super(AppLayout.item_separate_blank);
        this.contentChangeListener = contentChangeListener;
        resources = AppContext.getContext().getResources();
    }

    private void showWrongStyle(TextView tvLabel, SBlankEditText editText) {
        editText.applyWrongStyle();
        tvLabel.setTextColor(resources.getColor(ColorRes.option_label_text_wrong));
        tvLabel.setBackgroundResource(AppDrawable.shape_option_single_bg_wrong);
    }

    private void showNormalStyle(TextView tvLabel, SBlankEditText editText) {
        editText.applyNormalStyle();
        tvLabel.setTextColor(resources.getColor(ColorRes.option_label_text_normal));
        tvLabel.setBackgroundResource(AppDrawable.shape_blank_label_bg_normal);
    }

    private void showRightStyle(TextView tvLabel, SBlankEditText editText) {
        editText.applyRightStyle();
        tvLabel.setTextColor(resources.getColor(ColorRes.option_label_text_right));
        tvLabel.setBackgroundResource(AppDrawable.shape_option_single_bg_right);
    }

    /**
     * 填充用户答案
     */
    public void fillAnswers(String userAnswer, boolean showResult, boolean enabled) {
        // Empty or null input clears every blank. With showResult every blank is marked wrong, so
        // an unanswered question shows all its blanks as wrong.
        if (TextUtils.isEmpty(userAnswer)) {
            for (SBlankItem item : mData) {
                item.setAnswer(null);
                item.setFocused(false);
                item.setWrong(false);
                item.setRight(false);
                item.setEnabled(enabled);
                if (showResult) {
                    item.setWrong(true);
                } else {
                    item.setWrong(false);
                }
            }
            notifyDataSetChanged();
            return;
        }
        try {
            // Entries are matched to items by list position, not by any index field in the JSON.
            List<BlankItemAnswerData> answerDatas = JSON.parseArray(userAnswer, BlankItemAnswerData.class);
            // If the counts differ, all items and rows are left as they were, and nothing is
            // logged.
            if (mData.size() != answerDatas.size()) {
                return;
            }
            int i = 0;
            for (SBlankItem item : mData) {
                item.setEnabled(enabled);
                item.setAnswer(answerDatas.get(i).getAnswer());
                // Right and wrong are only touched when showing results; otherwise earlier flags
                // stay. Example: two items and entries whose isRight is true then false give item
                // 0 the right style and item 1 the wrong one.
                if (showResult) {
                    if (answerDatas.get(i).isRight()) {
                        item.setRight(true);
                        item.setWrong(false);
                    } else {
                        item.setRight(false);
                        item.setWrong(true);
                    }
                }
                i++;
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            LogUtils.logException(e);
            LogUtils.logError("用户答案解析错误:" + userAnswer);
            ToastUtil.showLongToast("用户答案解析错误:" + userAnswer);
        }
    }

    /**
     * 恢复默认答案
     */
    public void restoreDefaults() {
        // Also disables every blank, so the restored defaults are read-only until enabled again;
        // focus flags are left as they were.
        for (SBlankItem item : mData) {
            item.setEnabled(false);
            item.setRight(false);
            item.setWrong(false);
            item.setAnswer(item.getDefaultAnswer());
        }
        notifyDataSetChanged();
    }

    public void clearFocusState(boolean notify) {
        for (SBlankItem item : mData) {
            item.setFocused(false);
        }
        // Callers that refresh the rows themselves afterwards pass false to avoid a second full
        // rebind.
        if (notify) {
            notifyDataSetChanged();
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, SBlankItem item) {
        // The row container carries its item as a tag.
        helper.getView(ViewIds.container).setTag(item);
        TextView tvLabel = (TextView) helper.getView(ViewIds.tvLabel);
        SBlankEditText editText = (SBlankEditText) helper.getView(ViewIds.blankEditText);
        //绑定数据
        bindItem(tvLabel, editText, item);
    }

    public List<BlankItemAnswerData> getAnswers() {
        // index is the 0-based list position, and an answer may be null for a blank never filled
        // or just cleared.
        List<BlankItemAnswerData> answers = new ArrayList<>(mData.size());
        int index = 0;
        for (SBlankItem item : mData) {
            BlankItemAnswerData blankItemAnswerData = new BlankItemAnswerData();
            blankItemAnswerData.setAnswer(item.getAnswer());
            blankItemAnswerData.setIndex(index);
            answers.add(blankItemAnswerData);
            index++;
        }
        return answers;
    }

    public void bindItem(TextView tvLabel, SBlankEditText editText, SBlankItem item) {
        tvLabel.setText(String.valueOf(item.getNumber()));
        editText.bind(contentChangeListener, item);
        // Right is checked first, so an item flagged both right and wrong shows the right style.
        if (item.isRight()) {
            showRightStyle(tvLabel, editText);
        } else if (item.isWrong()) {
            showWrongStyle(tvLabel, editText);
        } else {
            showNormalStyle(tvLabel, editText);
        }
    }

    /**
     * Keeps the given list itself as mData, so later changes to that list show on the next refresh.
     */
    public void setData(List<SBlankItem> data) {
        super.mData = data;
        notifyDataSetChanged();
    }

    /**
     * 清空答案，需要启用
     */
    public void clearAnswers() {
        // Unlike restoreDefaults, this enables every blank so it can be answered again.
        for (SBlankItem item : mData) {
            item.setAnswer(null);
            item.setFocused(false);
            item.setWrong(false);
            item.setRight(false);
            item.setEnabled(true);
        }
        notifyDataSetChanged();
    }

    public void setAllEnabled(boolean enabled) {
        for (SBlankItem item : mData) {
            item.setEnabled(enabled);
        }
        notifyDataSetChanged();
    }

    public void focusFirst() {
        clearFocusState(false);
        // On an empty or null list nothing gets focused, but the rows are still refreshed.
        if (mData != null && mData.size() > 0) {
            mData.get(0).setFocused(true);
        }
        notifyDataSetChanged();
    }

    public int focusNext(int position) {
        // At the last item nothing changes and the same position comes back; for example, size 4
        // and position 3 returns 3. Position -1 moves focus to item 0.
        if (position < mData.size() - 1) {
            clearFocusState(false);
            position++;
            mData.get(position).setFocused(true);
            notifyDataSetChanged();
        }
        return position;
    }

    public int focusPrevious(int position) {
        // At position 0 or below nothing changes, and the given position is returned as is.
        if (position > 0) {
            clearFocusState(false);
            position--;
            mData.get(position).setFocused(true);
            notifyDataSetChanged();
        }
        return position;
    }


}

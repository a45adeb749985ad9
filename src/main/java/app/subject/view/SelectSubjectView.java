/*
 * A choice-type subject page: it inflates an option list into the body container, parses the
 * subject body as a JSON array of objects with id and text, gives each option a letter flag A to J
 * by position, and hands them to an OptionAdapter. The user's answer is the adapter's string of
 * selected ids. Locking, answer display and focus highlighting are passed to the recycler and the
 * adapter, and after resetView a tap on the type label toggles the picture browser.
 */
package app.subject.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import app.ui.dimen.AppLayout;
import app.ui.dimen.ViewIds;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.util.DeviceUtil;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.libsubject.core.impl.select.OptionAdapter;
import com.edu.libsubject.core.impl.select.OptionData;
import com.edu.libsubject.core.impl.select.SelectRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择类题目的基类
 */
public abstract class SelectSubjectView extends BaseSubject {

    protected SelectRecyclerView selectView;
    protected OptionAdapter selectAdapter;
    protected String[] optionFlags;

    public SelectSubjectView(Context content, SubjectData subjectData, int mode) {
        super(content, subjectData, mode);
    }

    // 点击题型标签时切换图片浏览
    private void onTipClicked(View v) {
        slidingLayout.toggle();
        picBrowseView.refresh();
    }

    //设置选项
    protected void loadOptions() {
        // Only ten flags exist, so an option at index 10 or later gets none.
        optionFlags = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J"};

        List<OptionData> data = new ArrayList<>();

        try {
            //解析option的body
            JSONArray optionsJson = JSON.parseArray(subjectEntity.body);
            for (int i = 0; i < optionsJson.size(); i++) {
                OptionData optionData = new OptionData();
                JSONObject option = JSON.parseObject(optionsJson.getString(i));
                optionData.setId(option.get("id").toString());
                optionData.setText(option.get("text").toString());
                setOptionFlag(i, optionData);
                data.add(optionData);
            }
            // The last argument is true only when the entity's formula field equals 1.
            selectAdapter.setData(subjectEntity.type, data, DeviceUtil.hasKeyboardDevice(), subjectData.subjectEntity.formula == 1);
        } catch (Exception e) {
            LogUtils.logException(e);
            LogUtils.logError("选项数据有问题," + subjectEntity + ":" + subjectEntity.body);
            ToastUtil.showLongToast("选项数据有问题," + subjectEntity + ":" + subjectEntity.body);
        }
    }

    //设置选项字符
    protected void setOptionFlag(int index, OptionData optionData) {
        // index ≥ 10 only logs. The option stays in the list without a flag.
        if (index > this.optionFlags.length - 1) {
            LogUtils.logError("不支持" + index + "位的选项");
        } else {
            optionData.setFlag(this.optionFlags[index]);
        }

    }

    // 禁止输入
    @Override
    public void disableInput() {
        selectView.setEnabled(false);
    }

    @Override
    protected void enableInput() {
        selectView.setEnabled(true);
    }

    @Override
    public boolean handlePicKey(int keyCode, KeyEvent event) {
        // The option list gets the key first. An up key on key down that it does not handle moves
        // focus to the type label, if the label is visible and not already focused.
        if (!selectView.handleKeyEvent(keyCode, event)) {
            //选项列表未处理向上键时，聚焦到题型标签上
            if (KeyEvent.ACTION_DOWN == event.getAction() && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (!subjectTypeView.isFocused() && subjectTypeView.getVisibility() == View.VISIBLE) {
                    subjectTypeView.requestFocus();
                    subjectTypeView.requestFocusFromTouch();
                    return true;
                }
            }
            return false;
        }
        return true;
    }


    @Override
    public void onActiveChanged(boolean active) {
        super.onActiveChanged(active);
        selectAdapter.setShowFocus(active);
    }

    @Override
    public void focusTab(boolean ifFocus, int from) {
        // After the base bookkeeping, this view takes focus itself unless from is 2 and the type
        // label is visible; from 4 also moves the list down one option. ifFocus false clears
        // focus.
        super.focusTab(ifFocus, from);
        if (ifFocus) {
            if (from != 2 || subjectTypeView.getVisibility() != View.VISIBLE) {
                requestFocus();
                requestFocusFromTouch();
                if (from == 4) {
                    selectView.moveDown();
                }
            }
        } else {
            this.clearFocus();
        }
    }


    @Override
    public void showCorrectAnswer() {
        super.showCorrectAnswer();
        selectAdapter.showReadOnlyAnswer(subjectEntity.answer);
    }

    @Override
    protected void resetView() {
        super.resetView();
        // Each call registers the type label as the sliding badge and sets its click handler to
        // toggle the picture browser.
        slidingLayout.setBadgeView(subjectTypeView);
        subjectTypeView.setOnClickListener(v -> onTipClicked(v));
    }

    @Override
    public boolean getUAnswer() {
        // A null or empty id string counts as no answer.
        String uAnswers = selectAdapter.getSelectedIds();
        userAnswer.uAnswer = uAnswers;
        return !TextUtils.isEmpty(uAnswers);
    }


    @Override
    protected void initBodyView() {
        View.inflate(context, AppLayout.layout_subject_body_select, bodyContainer);
        selectView = bodyContainer.findViewById(ViewIds.selectRecyclerView);
        selectAdapter = new OptionAdapter();
        selectView.setAdapter(selectAdapter);
        selectView.setNestedScrollView(scrollView);
        // Runs after the adapter is attached, because loadOptions calls setData on it.
        loadOptions();
    }

    @Override
    protected void applyAnswerState(boolean answerLocked, boolean hasScore) {
        String uAnswer = userAnswer.uAnswer;
        // The user's ids and the correct ids go to the adapter together with the lock and score
        // flags.
        selectAdapter.setUserAnswer(uAnswer, subjectEntity.answer, answerLocked, hasScore);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Passes this view's focus gain or loss on to the option list.
        selectView.setFocus(gainFocus);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The focus highlight is shown only when a keyboard device is present.
        selectAdapter.setShowFocus(DeviceUtil.hasKeyboardDevice());
    }

    @Override
    public void reset() {
        super.reset();
        selectView.setEnabled(true);
        selectAdapter.reset();
    }

    @Override
    protected void showCorrectAnswerText() {
        super.showCorrectAnswerText();
        // The correct answer ids are shown as option flags through the adapter.
        answerView.setText("正确答案:" + selectAdapter.idsToFlags(subjectEntity.answer));
    }

}

/*
 * A ConstraintLayout page for one subject: it inflates a shared header layout, shows the question
 * text and type title, builds a strip of radio-button tabs, and sets the answer area from the
 * numeric mode (1 to 4) and the stored answer state. Subclasses supply the body, the tab labels,
 * input locking and answer rendering through abstract hooks, which the base class drives in the
 * order initViews → initSubject → restoreState, and later from showAnswer, applyRAnswer, getScore
 * and saveAnswer. Keys enter through dispatchKeyEvent, and arrow navigation moves one focusIndex
 * across the child question button, the question button and the tabs. The UserAnswerEntity is
 * shared with SubjectData and saved asynchronously through LibSubjectRepository.
 */
package app.subject.view;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.dimen.AppDrawable;
import app.ui.dimen.AppLayout;
import app.ui.dimen.DimenRes;
import app.ui.dimen.ViewIds;
import app.subject.repository.LibSubjectRepository;
import app.text.NewlineUnescaper;
import app.subject.answer.AnswerHandler;

import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.db.entity.subject.SubjectEntity;
import com.edu.framework.db.entity.subject.UserAnswerEntity;
import com.edu.framework.util.DensityUtil;
import com.edu.framework.util.DeviceUtil;
import com.edu.framework.util.DurationFormatUtil;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.framework.util.ViewUtils;
import com.edu.framework.view.clickable.EduButton;
import com.edu.libsubject.core.view.PicBrowseView;
import com.edu.libsubject.core.view.sliding.SlidingCallback;
import com.edu.libsubject.core.view.sliding.SlidingDragLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSubjectView extends ConstraintLayout implements SubjectPage, SlidingDragLayout.DragListener, RadioGroup.OnCheckedChangeListener {

    protected Context context;
    /**
     * Cleared by the first onCheckedChanged, so the tab checked during buildTabs never asks the
     * subclass to reset the user's answer.
     */
    protected boolean firstLoad = true;
    protected SubjectListener subjectListener;
    protected SubjectData subjectData;
    protected SubjectEntity subjectEntity;
    /**
     * Never null after construction: either taken from subjectData or made by createAnswer and
     * written back into subjectData, so both hold the same object.
     */
    protected UserAnswerEntity userAnswer;
    /**
     * Compared against 1 to 4 in restoreState, applyRAnswer and getScore: mode 1 switches to the
     * result view after scoring, 2 stays editable, 3 shows the result, and 4 locks input without a
     * score.
     */
    protected int mode;

    protected EduButton questionButton;
    protected EduButton childQuestionButton;
    protected TextView questionView;
    protected TextView subjectTypeView;
    protected TextView userScoreView;
    protected TextView childUserScoreView;
    protected PicBrowseView picBrowseView;

    protected SlidingDragLayout slidingLayout;
    protected SlidingCallback slideCallback;


    protected ConstraintLayout bodyContainer;
    protected RadioGroup tabGroup;

    /**
     * Index of the checked tab, parsed from its tag in onCheckedChanged; nextOption and prevOption
     * step it and then check the matching tab.
     */
    protected int selectedTab;
    protected int scrollY = 0;

    /**
     * When true, resetView and saveAnswer first collect the current input through hasAnswer;
     * getScore and saveAnswer reset it to false after saving.
     */
    protected boolean needSave;
    // focus焦点位置
    private int focusIndex = FOCUS_INDEX_DOM;
    /**
     * True while arrow navigation is within the header buttons and tabs; the up and down handlers
     * set it false when they hand focus out of the header.
     */
    private boolean focusInTabs = true;
    /**
     * Negative indexes come before the tabs, which start at 0: -3 means focus is outside the
     * header, -2 is stored when childQuestionButton takes focus, and -1 when questionButton takes
     * focus.
     */
    protected static final int FOCUS_INDEX_DOM = -3;
    protected static final int FOCUS_INDEX_QUESTION = -2;
    protected static final int FOCUS_INDEX_CHILD_QUESTION = -1;
    /**
     * Set for the complex type so that initViews skips inflating the shared layout; the
     * findViewById calls after it still run.
     */
    private boolean skipInflate = false;

    /**
     * The subject entity, the answer, the context and the mode are all assigned before initViews,
     * because initViews inflates with context and restoreState reads userAnswer.state and mode.
     */
    public BaseSubjectView(Context context, SubjectData subjectData, int mode) {
        super(context);
        this.subjectData = subjectData;
        this.subjectEntity = subjectData.subjectEntity;
        UserAnswerEntity userAnswer = subjectData.userAnswerEntity;
        if (userAnswer == null) {//需要自动创建一个userAnswerEntity
            createAnswer();
        } else {
            this.userAnswer = userAnswer;
        }
        this.context = context;
        this.mode = mode;


        if (subjectEntity.type == SubjectTypeNames.SUBJECT_TYPE_COMPLEX) {
            skipInflate = true;
        }
        initViews();
    }


    /**
     * Called only from applyRAnswer. True reopens input with applyState(false, true) and hides
     * both score views; false locks input with applyState(true, false) and shows the score. Each
     * branch ends with its subclass hook.
     */
    private void setAnswerMode(boolean showAnswer) {
        if (showAnswer) {
            applyState(false, true);
            enableInput();
            userScoreView.setVisibility(GONE);
            childUserScoreView.setVisibility(View.GONE); // 追问学生得分可见性
            onAnswerShown();  // 子类自定义小题得分可见性
        } else {
            applyState(true, false);
            disableInput();
            showScore();
            onAnswerHidden();  // 子类自定义小题得分可见性
        }
    }


    @Override
    public View getView() {
        return this;
    }

    /**
     * Acts only on key down. Right and left page the picture browser, and the browser's own result
     * is returned, so a page turn it refuses falls through to normal arrow navigation.
     */
    private boolean handlePicKey(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return picBrowseView.nextPage();
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return picBrowseView.previousPage();
            }
        }
        return false;
    }

    /**
     * Installed as the picture browser's close listener; it toggles the sliding layout and then
     * refreshes the browser.
     */
    private void closePicBrowse() {
        slidingLayout.toggle();
        picBrowseView.refresh();
    }

    /**
     * focusTab(true, 0) only parks focusIndex past the last tab; it does not move view focus.
     */
    private void requestTabFocus() {
        focusTab(true, 0);
    }

    // 重新开启作答区域
    public void reEnableInput() {
        enableInput();
    }

    @Override
    public boolean nextOption() {
        // Only complex and tabs subjects switch tabs. Checking the next radio button fires
        // onCheckedChanged, which sets selectedTab again from the tag. With 3 tabs and selectedTab
        // 2, the call returns false.
        if (subjectEntity.type != SubjectTypeNames.SUBJECT_TYPE_COMPLEX && subjectEntity.type != SubjectTypeNames.SUBJECT_TYPE_TABS) {
            return false;
        }
        if (selectedTab < tabGroup.getChildCount() - 1) {
            selectedTab += 1;
            RadioButton nextTab = (RadioButton) tabGroup.getChildAt(selectedTab);
            nextTab.setChecked(true);
            return true;
        }
        return false;
    }

    public void updateState(boolean hasAnswer, boolean showAnswer) {
        applyState(hasAnswer, showAnswer);
    }

    protected void showChildButton() {
        childQuestionButton.setVisibility(View.VISIBLE);
    }

    // 显示题目得分结果
    public void showResultView() {
        // resetView runs first because it hides userScoreView and may capture unsaved input;
        // showScore then shows the score again, and the area ends up locked with no editing.
        resetView();

        //显示得分
        showScore();

        //设置作答区域状态
        applyState(true, false);
    }

    //恢复作答区域状态
    protected abstract void applyState(boolean answerLocked, boolean hasScore);

    //close答案区域
    protected abstract void disableInput();

    //开启答案区域
    protected abstract void enableInput();

    protected abstract boolean hasAnswer(boolean needToast);

    protected abstract List<String> getTabList();

    protected void showScore() {
        userScoreView.setVisibility(VISIBLE);
        // uScore goes through DurationFormatUtil.formatOneDecimal and is placed between 得 and 分.
        userScoreView.setText("得" + DurationFormatUtil.formatOneDecimal(userAnswer.uScore) + "分");
    }

    public boolean checkAnswer(boolean showMsg) {
        return hasAnswer(showMsg);
    }

    // 按键处理
    public boolean handleDpadKey(int keyCode, KeyEvent event) {
        // While the sliding layout is open and the picture browser has focus, left and right page
        // the images first. Only if the browser declines are up and left mapped to handleUpKey,
        // and down and right to handleDownKey. Arrows pressed with Ctrl are not handled.
        if (slidingLayout.getStatus() == SlidingDragLayout.Status.Open) {
            if (picBrowseView.getViewFocused()) {
                boolean result = handlePicKey(keyCode, event);
                if (result) {
                    return true;
                }
            }
        }
        if (!event.isCtrlPressed()) { //上下左右键
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                return handleUpKey(event);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return handleDownKey(event);
            }
        }
        return false;
    }

    /**
     * Walks focus backwards: a tab moves to the previous tab, tab 0 moves to the question button
     * (-1), -1 moves to the child question button (-2) when it is visible, and -2 goes to -3 and
     * returns false so the parent moves focus on. Example with 3 tabs: index 2 becomes 1 and tab 1
     * is focused.
     */
    public boolean handleUpKey(KeyEvent event) {
        if (KeyEvent.ACTION_DOWN == event.getAction()) {
            if (focusIndex == FOCUS_INDEX_QUESTION) {
                focusIndex = FOCUS_INDEX_DOM;
                focusInTabs = false;
                return false;
            } else if (focusIndex == FOCUS_INDEX_CHILD_QUESTION) {
                if (childQuestionButton.getVisibility() == View.VISIBLE) {
                    focusIndex = FOCUS_INDEX_QUESTION;
                    focusInTabs = true;
                    childQuestionButton.requestFocus();
                    childQuestionButton.requestFocusFromTouch();
                    return true;
                } else {
                    focusIndex = FOCUS_INDEX_DOM;
                    focusInTabs = false;
                    return false;
                }
            } else if (focusIndex == 0 && tabGroup.getChildAt(0).isFocused()) {
                questionButton.requestFocus();
                questionButton.requestFocusFromTouch();
                focusIndex = FOCUS_INDEX_CHILD_QUESTION;
            } else if (focusInTabs && focusIndex <= tabGroup.getChildCount() - 1) {
                focusIndex--;
                if (focusIndex >= 0 && focusIndex < tabGroup.getChildCount() && tabGroup.getChildAt(focusIndex) != null) {
                    tabGroup.getChildAt(focusIndex).requestFocus();
                    tabGroup.getChildAt(focusIndex).requestFocusFromTouch();
                }
            } else {
                return false;
            }
            // Each branch that reaches this line consumed the key and leaves navigation in the
            // header.
            focusInTabs = true;
            return true;
        }
        return false;
    }

    /**
     * Walks focus forwards: -3 moves to the child question button (-2), -2 moves to the question
     * button (-1), and the rest step through the tabs. At or past the last tab it returns false
     * and sets focusInTabs false. Example with 2 tabs: -1 becomes 0 and focuses tab 0; at 1 the
     * key is released.
     */
    public boolean handleDownKey(KeyEvent event) {
        if (KeyEvent.ACTION_DOWN == event.getAction()) {
            if (focusIndex == FOCUS_INDEX_DOM) {
                childQuestionButton.requestFocus();
                childQuestionButton.requestFocusFromTouch();
                focusIndex = FOCUS_INDEX_QUESTION;
                focusInTabs = true;
            } else if (focusIndex == FOCUS_INDEX_QUESTION) {
                questionButton.requestFocus();
                questionButton.requestFocusFromTouch();
                focusIndex = FOCUS_INDEX_CHILD_QUESTION;
                focusInTabs = true;
            } else if (focusIndex >= tabGroup.getChildCount() - 1) {
                focusInTabs = false;
                return false;
            } else {
                focusIndex++;
                if (tabGroup.getChildAt(focusIndex) != null) {
                    tabGroup.getChildAt(focusIndex).requestFocus();
                    tabGroup.getChildAt(focusIndex).requestFocusFromTouch();
                }
            }
            return true;
        }

        return false;
    }


    /**
     * 请求焦点，from 为请求来源
     *
     * @param ifFocus
     */
    @Override
    public void focusTab(boolean ifFocus, int from) {
        if (ifFocus && from == 0) {
            focusIndex = tabGroup.getChildCount();
        } else if (ifFocus && from == 2) {
            if (childQuestionButton.getVisibility() == View.VISIBLE) {
                childQuestionButton.requestFocus();
                childQuestionButton.requestFocusFromTouch();
                focusIndex = FOCUS_INDEX_QUESTION;
            } else {
                questionButton.requestFocus();
                questionButton.requestFocusFromTouch();
                focusIndex = FOCUS_INDEX_CHILD_QUESTION;
            }
            focusInTabs = true;
        }
    }


    // 按键处理
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The order sets priority: subclass subject keys, then Tab inside the picture browser,
        // child keys, arrows, and extra keys. The first handler that returns true ends dispatch;
        // otherwise default dispatch runs.
        if (handleSubjectKey(event.getKeyCode(), event)) return true;
        if (handleTabKey(event.getKeyCode(), event)) return true;
        if (handleChildKey(event.getKeyCode(), event)) return true;
        if (handleDpadKey(event.getKeyCode(), event)) return true;
        if (handleExtraKey(event.getKeyCode(), event)) return true;
        return super.dispatchKeyEvent(event);
    }

    // Tab键切换图片浏览界面的焦点
    public boolean handleTabKey(int keyCode, KeyEvent event) {
        // Acts only while the sliding layout is open. Tab moves focus between the picture browser
        // and the header; leaving the browser only resets focusIndex through focusTab(true, 0).
        if (slidingLayout.getStatus() == SlidingDragLayout.Status.Open) {
            // The down event is swallowed and the switch runs on up, so one press moves focus exactly
            // once.
            if (keyCode == KeyEvent.KEYCODE_TAB && event.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_TAB && event.getAction() == KeyEvent.ACTION_UP) {
                if (picBrowseView.getViewFocused()) { //如果图片浏览界面处于焦点状态，则移出焦点
                    picBrowseView.setFocus(false);
                    focusTab(true, 0);
                } else { //如果图片浏览界面不处于焦点状态，则将焦点放置到图片浏览界面
                    focusPicBrowse();
                    picBrowseView.setFocus(true);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Shared by showResultView, showAnswer and restoreState. It hides both scores and locks input.
     * When needSave is set, it lets the subclass capture the current input through
     * hasAnswer(false), which shows no toast.
     */
    protected void resetView() {
        userScoreView.setVisibility(GONE);
        childUserScoreView.setVisibility(GONE);    // 追问学生得分可见性
        onAnswerHidden();  // 子类自定义小题得分可见性

        //禁止输入
        disableInput();


        //保存答案
        if (needSave) {
            hasAnswer(false);
        }
    }

    public abstract boolean handleChildKey(int keyCode, KeyEvent event);

    public abstract boolean handleSubjectKey(int keyCode, KeyEvent event);

    public abstract boolean handleExtraKey(int keyCode, KeyEvent event);

    @Override
    public void applyRAnswer() {
        // The flag is cleared before acting, so it runs once for each showAnswer. In mode 1 a
        // judged answer (state > 1) is locked with its score and anything else is reopened; mode 2
        // always reopens; modes 3 and 4 lock and show the score; other modes only clear the flag.
        if (!subjectData.isShowRAnswer) {
            return;
        }
        subjectData.isShowRAnswer = false;
        if (mode == 1) {
            if (userAnswer.state > 1) {
                setAnswerMode(false);
                return;
            }
            setAnswerMode(true);
        } else if (mode == 2) {
            setAnswerMode(true);
        } else if (mode == 4 || mode == 3) {
            setAnswerMode(false);
        }
    }

    /**
     * 初始化View
     */
    protected void initViews() {

        // Padding, background and focusability come first; then the layout is inflated unless
        // skipInflate is set, and the views are bound and wired. initSubject comes last because it
        // uses every bound view, including userScoreView.
        int pad = getResources().getDimensionPixelSize(DimenRes.subject_padding);
        setPadding(pad, pad, pad, pad);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setBackgroundResource(AppDrawable.shape_white_corner_15);
        if (!skipInflate) {
            View.inflate(context, AppLayout.layout_subject_complex, this);
        }

        // 初始化View
        questionButton = findViewById(ViewIds.btnQuestion);
        childQuestionButton = findViewById(ViewIds.btnChildQuestion);
        childUserScoreView = findViewById(ViewIds.tvChildUScore);

        slidingLayout = findViewById(ViewIds.slidingLayout);
        slidingLayout.setDragListener(this);

        picBrowseView = findViewById(ViewIds.picBrowseView);
        picBrowseView.setOnCloseListener(() -> closePicBrowse());

        // 选择栏
        tabGroup = findViewById(ViewIds.tabs);
        tabGroup.setOnCheckedChangeListener(this);
        tabGroup.setVisibility(View.VISIBLE);
        // 单个小题容器
        bodyContainer = findViewById(ViewIds.bodyContainer);

        // 初始化View
        subjectTypeView = findViewById(ViewIds.tvSubjectType);
        userScoreView = findViewById(ViewIds.tvUScore);
        questionView = findViewById(ViewIds.tvQuestion);
        // A scrolling movement method lets a long question scroll inside its TextView. The stored
        // question text has its escaped newlines turned into real line breaks.
        questionView.setMovementMethod(ScrollingMovementMethod.getInstance());
        questionView.setText(NewlineUnescaper.unescapeNewlines(subjectData.subjectEntity.question));

        initSubject();
    }

    protected abstract void focusPicBrowse();

    /**
     * 初始化题目
     *
     */
    protected void initSubject() {
        // The order is title, body, tabs, then state. Tabs follow the body so that the
        // onTabSelected call fired by checking the first tab runs against a built body, and
        // restoreState runs last so that it acts on the finished views. Any exception is logged
        // and shown in a toast with subjectData, and the steps after it are skipped.
        try {
            setTypeTitle();
            buildBody();
            buildTabs();
            restoreState();
        } catch (Exception ex) {
            LogUtils.logException(ex);
            LogUtils.logError("题目内容解析出错," + subjectData + "," + ex.getMessage());
            ToastUtil.showLongToast("题目内容解析出错," + subjectData + "," + ex.getMessage());
        }
    }

    protected abstract void buildBody();

    /**
     * 构建小题上tab进行切换的部分
     */
    protected void buildTabs() {
        // Existing tabs are removed first so that a rebuild does not duplicate them. Each tab's
        // tag is its index, which onCheckedChanged parses back into selectedTab. An empty list
        // leaves no tab checked and selectedTab at 0.
        tabGroup.removeAllViews();
        List<String> data = getTabList();

        for (int i = 0; i < data.size(); i++) {
            // 设置数据
            RadioButton radioButton = (RadioButton) View.inflate(context, AppLayout.layout_complex_tab_radio, null);
            radioButton.setTag(i);
            radioButton.setText(data.get(i));

            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            int margin = DensityUtil.dp2px(getContext(), 5.0F);
            params.setMargins(margin, 0, margin, 0);
            radioButton.setLayoutParams(params);
            tabGroup.addView(radioButton);
        }
        // Checking the first tab fires onCheckedChanged while firstLoad is still true, so
        // onTabSelected gets resetUAnswer false.
        if (tabGroup.getChildCount() > 0) {
            RadioButton firstTab = (RadioButton) tabGroup.getChildAt(0);
            firstTab.setChecked(true);
        }
    }

    protected void setTypeTitle() {
        String typeName = SubjectTypeNames.getTypeName(subjectEntity.type);
        // Builds the header from the subject index, the type name and the score passed through
        // formatOneDecimal; for example, index 3 with type 1 starts "3.单选题(".
        subjectTypeView.setText(subjectData.index + "." + typeName + "(" + DurationFormatUtil.formatOneDecimal(subjectEntity.score) + "分)");
    }

    /**
     * 选项卡切换
     *
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The tag set in buildTabs is the tab index. resetUAnswer is true only after the first
        // selection and while the answer is not yet judged (state ≤ 1).
        selectedTab = Integer.parseInt(group.findViewById(checkedId).getTag().toString());
        onTabSelected(selectedTab, !firstLoad && userAnswer.state <= 1);
        firstLoad = false;
        ViewUtils.scrollToChecked(tabGroup);
    }

    /**
     * 选项卡切换时调用，子类可重写
     *
     * @param position
     */
    protected void onTabSelected(int position, boolean resetUAnswer) {
    }

    /**
     * 开启作答区域时调用，子类可重写
     */
    protected void onAnswerShown() {
    }

    /**
     * 关闭作答区域时调用，子类可重写
     */
    protected void onAnswerHidden() {
    }

    /**
     * 恢复时重新聚焦
     */
    @Override
    public void onResume() {
        // Runs only when a keyboard device is present; after 100 ms, requestTabFocus resets
        // focusIndex.
        if (DeviceUtil.hasKeyboardDevice()) {
            this.postDelayed(() -> requestTabFocus(), 100L); // 延迟100毫秒之后聚焦
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    /**
     * 创建一个用户Answer
     *
     */
    protected void createAnswer() {
        // The new answer carries the record id and the subject's server id, and is stored on
        // subjectData and on this view so that both share one object.
        UserAnswerEntity userAnswer = new UserAnswerEntity();
        userAnswer.recordId = subjectData.recordId;
        userAnswer.subjectId = subjectEntity.serverId;
        subjectData.userAnswerEntity = userAnswer;
        this.userAnswer = userAnswer;
    }

    /**恢复作答区域初始状态*/
    @Override
    public void reset() {
        // Clears the state, answer, score, sub-counts and the show-answer flag, then saves with a
        // use time of 0. Checking tab 0 afterwards passes resetUAnswer true to onTabSelected once
        // the first load is done, because state is now 0.
        onAnswerShown();
        userScoreView.setVisibility(GONE);
        childUserScoreView.setVisibility(GONE);
        userAnswer.state = 0;
        userAnswer.uAnswer = null;
        userAnswer.uScore = 0;
        userAnswer.totalSubCount = 0;
        userAnswer.doneSubCount = 0;
        subjectData.isShowRAnswer = false;
        LibSubjectRepository.getInstance().saveAnswerAsync(subjectData.module, userAnswer, subjectEntity, 0L, null);
        ((RadioButton) tabGroup.getChildAt(0)).setChecked(true);
        enableInput();
    }

    /**设置题目监听*/
    @Override
    public void setSubjectListener(SubjectListener subjectListener) {
        this.subjectListener = subjectListener;
    }

    @Override
    public void setShortcutMode(boolean openShortMode) {
    }

    @Override
    public void handleShortcut(int keyCode, int shortOption) {
        // Code 1 clicks the question button. Code 2 clicks the child question button, and code 7
        // the question button, only for child subjects. Code 3 picks tab shortOption, clamped to
        // the last tab: 5 with 3 tabs selects tab 2, and with no tabs the index is -1 and nothing
        // happens.
        if (keyCode == 1 && questionButton.getVisibility() == View.VISIBLE) {
            questionButton.performClick();
        } else if (keyCode == 2 && childQuestionButton.getVisibility() == View.VISIBLE) {
            if (subjectData != null && subjectData.isChildSubject) {
                childQuestionButton.performClick();
            }
        } else if (keyCode == 7 && questionButton.getVisibility() == View.VISIBLE) {
            if (subjectData != null && subjectData.isChildSubject) {
                questionButton.performClick();
            }
        } else if (keyCode == 3) { //快捷键选项卡切换
            int newIdx = Math.min(shortOption, tabGroup.getChildCount() - 1);
            if (newIdx >= 0) {
                ((RadioButton) tabGroup.getChildAt(newIdx)).setChecked(true);
            }
        }
    }

    public void setChoosePicPath(ArrayList<String> picList) {
    }

    // 判分并保存答案，返回得分
    @Override
    public float getScore() {
        // hasAnswer(false) runs first so that uAnswer holds the current input before judging.
        // needSave is cleared before showResultView, so its resetView does not capture the input a
        // second time.
        hasAnswer(false);
        float score = AnswerHandler.judgeSubject(subjectData);
        LibSubjectRepository.getInstance().saveAnswerAsync(subjectData.module, userAnswer, subjectEntity, subjectData.useTime, null);
        needSave = false;
        if (mode == 1) {
            showResultView();
        }
        return score;
    }

    //恢复作答区域状态
    protected void restoreState() {
        // While the correct answer is shown, the area is only reset and locked; applyRAnswer
        // restores it later. Mode 1 with state > 1 shows the result, with state 1 it reopens
        // through applyState(false, true), and with state 0 it stays as built. Mode 2 reopens for
        // any nonzero state.
        if (subjectData.isShowRAnswer) {
            resetView();
            return;
        }

        //判断用户答案情况
        int state = userAnswer.state;
        if (mode == 3) {
            //显示得分状态
            showResultView();

        } else if (mode == 4) {
            applyState(false, false);
            //禁止输入
            disableInput();
        } else if (mode == 1) {
            if (state > 1) {
                //显示成绩
                applyState(true, false);
                //设置分数
                showResultView();
            } else if (state == 1) {
                applyState(false, true);
            }
        } else if (mode == 2) {
            if (state != 0) {
                applyState(false, true);
            }
        }

    }

    // 显示正确答案
    @Override
    public void showAnswer() {
        // Only the first call acts until applyRAnswer clears the flag again.
        if (!subjectData.isShowRAnswer) {
            subjectData.isShowRAnswer = true;
            //重置查看答案
            resetView();
        }
    }

    /**
     * 恢复焦点位置
     */
    protected boolean restoreFocus() {
        // Returns false when one of the two header buttons holds focus, syncing focusIndex to it.
        // Otherwise it focuses the checked tab, records its index, and returns true even when no
        // tab is checked.
        if (childQuestionButton.isFocused()) {
            focusIndex = FOCUS_INDEX_QUESTION;
            return false;
        }

        if (questionButton.isFocused()) {
            focusIndex = FOCUS_INDEX_CHILD_QUESTION;
            return false;
        }

        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) tabGroup.getChildAt(i);
            if (radioButton.isChecked()) {
                tabGroup.getChildAt(i).requestFocus();
                tabGroup.getChildAt(i).requestFocusFromTouch();
                focusInTabs = true;
                focusIndex = i;
            }
        }
        return true;
    }


    //关闭作答区域
    public void disableAnswer() {
        disableInput();
    }

    @Override
    public boolean prevOption() {
        // Mirrors nextOption: with selectedTab 0 it returns false and leaves the tabs as they are.
        if (subjectEntity.type != SubjectTypeNames.SUBJECT_TYPE_COMPLEX && subjectEntity.type != SubjectTypeNames.SUBJECT_TYPE_TABS) {
            return false;
        }

        if (selectedTab > 0) {
            selectedTab -= 1;
            RadioButton nextTab = (RadioButton) tabGroup.getChildAt(selectedTab);
            nextTab.setChecked(true);
            return true;
        }

        return false;
    }

    @Override
    public void saveAnswer() {
        LogUtils.logDebug("save answer:" + needSave + "," + userAnswer.state + "==" + subjectEntity + "\n" + userAnswer.uAnswer);
        // With no unsaved edits, only the record id, the subject id and the use time are sent
        // through saveUnansweredAsync.
        if (!needSave) {
            LibSubjectRepository.getInstance().saveUnansweredAsync(subjectData.module, userAnswer.recordId, subjectEntity.serverId, subjectData.useTime);
        } else {//提交过一次就没必要提交了
            // A judged answer (state > 1) is not saved again. Otherwise state becomes 1 or 0 from
            // hasAnswer(true), which may show a toast, and is then saved.
            if (userAnswer.state > 1) {
                return;
            }
            int state = hasAnswer(true) ? 1 : 0;
            userAnswer.state = state;
            LibSubjectRepository.getInstance().saveAnswerAsync(subjectData.module, userAnswer, subjectEntity, subjectData.useTime, null);
            needSave = false;
        }
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    //当前是否激活
    @Override
    public void onActiveChanged(boolean active) {
        // Becoming active resets focusIndex through focusTab(true, 0); becoming inactive does
        // nothing here.
        if (active) {
            focusTab(true, 0);
        }
    }

    /**
     * The drag and open/close callbacks from slidingLayout do nothing in this class.
     */
    @Override
    public void onOpened() {
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onDragged(boolean open, float percent) {
    }

    @Override
    public void onDragStateChanged(boolean open, int state) {
    }

}

/*
 * An abstract question view, built as a ConstraintLayout rather than a Fragment. The constructor
 * makes sure a UserAnswerEntity exists, then inflates a shared layout. It binds the question as a
 * formula or HTML, the type and score header, the subclass body, the answer state chosen by mode,
 * and any remark pictures. Key events pass through picture-panel Tab handling, then arrow
 * navigation, then the subclass's picture keys, before default dispatch. Answers are written
 * through LibSubjectRepository's async save calls, with needSave deciding whether saveAnswer
 * stores a graded answer or only the time spent. Subclasses supply the body, the two-argument
 * answer state, input enabling and getUAnswer.
 */
package app.subject.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.ui.dimen.AppDrawable;
import app.ui.dimen.AppLayout;
import app.ui.dimen.ViewIds;
import app.subject.repository.LibSubjectRepository;
import app.text.NewlineUnescaper;
import app.subject.answer.AnswerHandler;

import com.alibaba.fastjson.JSON;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.db.entity.subject.SubjectEntity;
import com.edu.framework.db.entity.subject.UserAnswerEntity;
import com.edu.framework.support.dialog.PhotoDialog;
import com.edu.framework.support.html.HtmlText;
import com.edu.framework.util.DensityUtil;
import com.edu.framework.util.DeviceUtil;
import com.edu.framework.util.DurationFormatUtil;
import com.edu.framework.util.LogUtils;
import com.edu.framework.view.clickable.EduButton;
import com.edu.libsubject.core.view.PicBrowseView;
import com.edu.libsubject.core.view.sliding.SlidingDragLayout;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目 View 基类（View，非 Fragment）
 */
public abstract class BaseSubject extends ConstraintLayout implements SubjectPage,
        SlidingDragLayout.DragListener {

    protected Context context;
    protected SubjectData subjectData;
    protected SubjectEntity subjectEntity;
    /**
     * Taken from subjectData or made by createEmptyAnswer, and in both cases it is the same object
     * subjectData holds. Changes to state, uAnswer and uScore are therefore what the repository
     * saves and what AnswerHandler judges.
     */
    protected UserAnswerEntity userAnswer;
    /**
     * Only 1, 2, 3 and 4 change behaviour in applyMode. Only 1, 2 and 3 change it in applyRAnswer.
     * Any other value leaves the view as inflated.
     */
    protected int mode;
    /**
     * While false, saveAnswer records only the use time. getScore and a successful saveAnswer set
     * it back to false.
     */
    protected boolean needSave;
    protected SubjectListener subjectListener;

    /**
     * Created on the first image-link tap and reused for every later one.
     */
    private PhotoDialog audioPlayer;

    protected TextView scoreView, analysisView, questionView, answerView;
    protected RelativeLayout bodyContainer, analysisLayout;
    protected MathView mathView;
    protected EduButton badgeView, childHintButton, subjectTypeView;
    protected SlidingDragLayout slidingLayout;
    protected PicBrowseView picBrowseView;
    protected NestedScrollView scrollView;

    /**
     * Order matters here: subjectEntity must be set before createEmptyAnswer reads serverId, and
     * context before initViews uses it. initViews runs bindContent, which calls the subclass's
     * initBodyView while the subclass constructor has not run yet, so subclass field initialisers
     * have not taken effect at that point.
     */
    public BaseSubject(Context context, SubjectData subjectData, int mode) {
        super(context);
        this.subjectData = subjectData;
        this.subjectEntity = subjectData.subjectEntity;
        if (subjectData.userAnswerEntity == null) {
            createEmptyAnswer();
        } else {
            this.userAnswer = subjectData.userAnswerEntity;
        }
        this.context = context;
        this.mode = mode;
        initViews();
    }

    protected void initViews() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setVerticalScrollBarEnabled(false);
        setBackgroundResource(AppDrawable.shape_white_corner_15);
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength(DensityUtil.dp2px(context, 10.0F));
        LogUtils.logDebug("getWidth" + getWidth());
        LogUtils.logDebug("getHeight" + getHeight());
        LogUtils.logDebug("getMeasuredHeight" + getMeasuredHeight());
        // With this view as root, inflate attaches the layout's children here, which is why the
        // findViewById calls below find them.
        inflate(context, AppLayout.layout_subject_basic, this);
        subjectTypeView = findViewById(ViewIds.tvSubjectType);
        scoreView = findViewById(ViewIds.tvUScore);
        answerView = findViewById(ViewIds.tvAnswer);
        questionView = findViewById(ViewIds.tvQuestion);
        analysisView = findViewById(ViewIds.tvAnalysis);
        bodyContainer = findViewById(ViewIds.bodyContainer);
        analysisLayout = findViewById(ViewIds.layoutAnalysis);
        mathView = findViewById(ViewIds.tvMathViewQuestion);
        badgeView = findViewById(ViewIds.btnQuestion);
        childHintButton = findViewById(ViewIds.btnChildQuestion);
        slidingLayout = findViewById(ViewIds.slidingLayout);
        slidingLayout.setDragListener(this);
        picBrowseView = findViewById(ViewIds.picBrowseView);
        picBrowseView.setOnCloseListener(this::closePicBrowse);
        scrollView = findViewById(ViewIds.scrollView);
        bindContent();
    }

    protected abstract void initBodyView();

    /**
     * applyMode comes after initBodyView because it toggles input and editor views that the
     * subclass binds.
     */
    protected void bindContent() {
        bindQuestion();
        bindType();
        resetView();
        initBodyView();
        applyMode();
        showRemarks();
    }

    /**
     * remark is expected to be a JSON array of strings. A parse error is only logged, and
     * badgeView then keeps its inflated visibility.
     */
    private void showRemarks() {
        try {
            // Example: remark ["a.png","b.png"] gives two entries, so the badge shows and
            // picBrowseView gets both. "[]" parses to an empty list and changes nothing.
            if (!TextUtils.isEmpty(subjectData.subjectEntity.remark)) {
                List<String> list = JSON.parseArray(subjectData.subjectEntity.remark, String.class);
                if (list != null && list.size() > 0) {
                    badgeView.setVisibility(VISIBLE);
                    picBrowseView.setQuestions(0, null, null, list);
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    private void closePicBrowse() {
        // toggle flips the panel rather than forcing it shut; this runs from picBrowseView's close
        // listener while the panel is open.
        slidingLayout.toggle();
        picBrowseView.refresh();
    }

    protected void applyMode() {
        // A shown correct answer overrides mode. Example: mode 1 with state 2 gives the completed
        // view with the score. With state 1 it gives applyAnswerState(false, true). With state 0
        // nothing is applied. Mode 3's showCompleted repeats applyAnswerState(true, false).
        if (subjectData.isShowRAnswer) {
            showCorrectAnswer();
        } else {
            int uState = userAnswer.state;
            if (mode == 3) {
                applyAnswerState(true, false);
                showCompleted();
            } else if (mode == 4) {
                applyAnswerState(false, false);
                disableInput();
            } else if (mode == 1) {
                if (uState > 1) {
                    applyAnswerState(true, false);
                    showCompleted();
                } else if (uState == 1) {
                    applyAnswerState(false, true);
                }
            } else if (mode == 2) {
                if (uState != 0) {
                    applyAnswerState(false, true);
                }
            }
        }
    }

    /**
     * Overloaded by the private one-argument applyAnswerState further down, which calls this one
     * with fixed argument pairs.
     */
    protected abstract void applyAnswerState(boolean enabled, boolean isAnswer);

    /** Hook for the header (badge and its click); called once the type is bound. */
    protected void resetView() {
    }

    /** Hook called when the answer area opens for input. */
    protected void onAnswerShown() {
    }

    protected void createEmptyAnswer() {
        this.userAnswer = new UserAnswerEntity();
        this.userAnswer.recordId = subjectData.recordId;
        this.userAnswer.subjectId = this.subjectEntity.serverId;
        // Stored back so that code reading subjectData, such as AnswerHandler.judgeSubject, sees
        // this same entity.
        subjectData.userAnswerEntity = userAnswer;
    }

    protected void bindQuestion() {
        // subjectData.subjectEntity and this.subjectEntity are the same object, set in the
        // constructor.
        if (subjectData.subjectEntity.formula == 1) {
            mathView.setText(this.subjectEntity.question);
        } else {
            HtmlText.setHtmlText(questionView, this.subjectEntity.question,
                    (uri) -> showTip(uri));
        }
    }

    private void showTip(String uri) {
        if (audioPlayer == null) {
            audioPlayer = new PhotoDialog(context);
        }
        // Each tapped link's uri is loaded as a local image into the one shared dialog.
        audioPlayer.loadLocalImage(uri, true);
    }

    protected void bindType() {
        String type = SubjectTypeNames.getTypeName(this.subjectEntity.type);
        // The header is built as index, a dot, the type name, then the score formatted by
        // formatOneDecimal followed by 分 inside parentheses.
        subjectTypeView.setText(subjectData.index + "." + type + "(" + DurationFormatUtil.formatOneDecimal(this.subjectEntity.score) + "分)");
    }

    @Override
    public void onClosed() {

    }

    @Override
    public void onOpened() {

    }

    protected void showScore() {
        scoreView.setVisibility(VISIBLE);
        scoreView.setText("得" + DurationFormatUtil.formatOneDecimal(userAnswer.uScore) + "分");
    }

    /**
     * Third step of dispatchKeyEvent; it runs only when the Tab and navigation handlers return
     * false.
     */
    public abstract boolean handlePicKey(int keyCode, KeyEvent key);

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The first handler that returns true consumes the event. Both down and up events take
        // this path.
        if (handlePicFocusKey(event.getKeyCode(), event)) {
            return true;
        }
        if (handleNavigationKey(event.getKeyCode(), event)) {
            return true;
        }
        if (handlePicKey(event.getKeyCode(), event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public boolean handleNavigationKey(int keyCode, KeyEvent key) {
        // Arrows turn picture pages only while the panel is open and focused. If the page call
        // returns false, the same key falls through to the handlers below.
        if ((this.slidingLayout.getStatus() == SlidingDragLayout.Status.Open) &&
                (this.picBrowseView.getViewFocused()) &&
                (handleArrowKey(keyCode, key))) {
            return true;
        }
        // With Ctrl held, arrows skip both handlers and go on to handlePicKey.
        if (!key.isCtrlPressed()) {
            if ((keyCode == KeyEvent.KEYCODE_DPAD_UP) || (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
                return handleUpAndLeft(key);
            }
            if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN) || (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                return handleDownAndRight(key);
            }
        }
        return false;
    }

    private boolean handleArrowKey(int keyCode, KeyEvent key) {
        // Only ACTION_DOWN counts, so each press turns at most one page.
        if (key.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return this.picBrowseView.nextPage();
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                return this.picBrowseView.previousPage();
            }
        }
        return false;
    }

    public boolean handleDownAndRight(KeyEvent key) {
        if (key.getAction() == KeyEvent.ACTION_DOWN) {
            LogUtils.logDebug("BaseBasicSubject=handleDownAndRight");
            // The key is consumed even though the base focusTab ignores direction 0. Any focus
            // move comes from a subclass override.
            if (this.badgeView.isFocused() && this.badgeView.getVisibility() == VISIBLE) {
                focusTab(true, 0);
                return true;
            }
        }
        return false;
    }

    @Override
    public void focusTab(boolean hasFocus, int direction) {
        // Only direction 2 moves focus to the visible badge. Every call in this class passes 0, so
        // here those calls do nothing unless a subclass overrides this method.
        if (direction == 2) {
            if (badgeView.getVisibility() == VISIBLE) {
                badgeView.requestFocus();
                badgeView.requestFocusFromTouch();
            }
        }
    }

    public boolean handleUpAndLeft(KeyEvent e) {
        if (e.getAction() == KeyEvent.ACTION_DOWN) {
            LogUtils.logDebug("BaseBasicSubject=handleUpAndLeft");
        }
        // Only logs; returning false lets Up and Left reach handlePicKey and default dispatch.
        return false;
    }

    /**
     * saveAnswer reads the result as correct or wrong. getScore and showCorrectAnswer ignore it,
     * so whatever the subclass collects must already be in userAnswer or subjectData when it
     * returns.
     */
    protected abstract boolean getUAnswer();

    public boolean getChildUAnswer() {
        return getUAnswer();
    }

    public boolean handlePicFocusKey(int keyCode, KeyEvent event) {
        // With the panel closed, Tab gets default handling.
        if (this.slidingLayout.getStatus() == SlidingDragLayout.Status.Open) {
            // Tab down is consumed so that default focus traversal does not run. The focus toggle
            // happens on Tab up.
            if ((keyCode == KeyEvent.KEYCODE_TAB) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                return true;
            }
            if ((keyCode == KeyEvent.KEYCODE_TAB) && (event.getAction() == KeyEvent.ACTION_UP)) {
                // Tab up moves focus between the picture viewer and the header, and both paths
                // consume the key.
                if (this.picBrowseView.getViewFocused()) {
                    this.picBrowseView.setFocus(false);
                    focusTab(true, 0);
                } else {
                    this.picBrowseView.setFocus(true);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDragged(boolean fullOpen, float progress) {
    }

    public void setChoosePicPath(ArrayList<String> imgList) {
    }

    @Override
    public void setShortcutMode(boolean isALPType) {
    }

    @Override
    public void handleShortcut(int ctrl, int number) {
        // ctrl 1 clicks the visible badge for any question. ctrl 7 does so only when subjectData
        // marks a child question. Other values are ignored.
        if (ctrl == 1) {
            if (this.badgeView.getVisibility() == VISIBLE) {
                this.badgeView.performClick();
            }
        } else if (ctrl == 7) {
            if (this.badgeView.getVisibility() == VISIBLE && subjectData != null && subjectData.isChildSubject) {
                this.badgeView.performClick();
            }
        }
    }

    @Override
    public boolean nextOption() {
        return false;
    }

    @Override
    public boolean prevOption() {
        return false;
    }

    public void openEditor() {
        // Opening the editor turns this view's input off and closing it turns input back on; what
        // input means is left to subclasses.
        disableInput();
    }

    public void closeEditor() {
        enableInput();
    }

    protected abstract void disableInput();

    protected abstract void enableInput();

    @Override
    public void onDragStateChanged(boolean hasFocus, int direction) {

    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public void saveAnswer() {
        LogUtils.logDebug("save answer:" + needSave + "," + userAnswer.state + "==" + subjectEntity);
        // Example: needSave true, state 0, getUAnswer true gives state 1, a full save and needSave
        // false. A state above 1 returns before saving and leaves needSave true.
        if (!needSave) {
            LibSubjectRepository.getInstance().saveUnansweredAsync(subjectData.module, userAnswer.recordId, subjectEntity.serverId, subjectData.useTime);
            return;
        }
        if (userAnswer.state > 1) {
            return;
        }
        boolean isRight = getUAnswer();
        userAnswer.state = isRight ? 1 : 0;
        LibSubjectRepository.getInstance().saveAnswerAsync(subjectData.module, userAnswer, subjectEntity, subjectData.useTime, subjectData.bodyData);
        needSave = false;
    }

    @Override
    public float getScore() {
        // Called for what it collects; judging then works on subjectData. The save here ignores
        // needSave and state, and only mode 1 switches to the completed view.
        getUAnswer();
        float score = AnswerHandler.judgeSubject(subjectData);
        LibSubjectRepository.getInstance().saveAnswerAsync(subjectData.module, userAnswer, subjectEntity, subjectData.useTime, subjectData.bodyData);
        needSave = false;
        if (mode == 1) {
            showCompleted();
        }
        return score;
    }

    public void setEditorState(boolean enable, boolean isAnswer) {
        applyAnswerState(enable, isAnswer);
    }

    @Override
    public void showAnswer() {
        // The flag makes repeated calls show the answer only once; applyRAnswer is what clears it.
        if (!subjectData.isShowRAnswer) {
            subjectData.isShowRAnswer = true;
            showCorrectAnswer();
        }
    }

    @Override
    public void onActiveChanged(boolean active) {
        focusTab(active, 0);
    }


    @Override
    public void applyRAnswer() {
        // Undoes showAnswer by mode. Mode 1 with state above 1, and mode 3, return to the
        // read-only scored view. Mode 1 otherwise, and mode 2, reopen input. Mode 4 only has its
        // flag cleared.
        if (!subjectData.isShowRAnswer) {
            return;
        }
        subjectData.isShowRAnswer = false;
        if (mode == 1) {
            if (userAnswer.state > 1) {
                applyAnswerState(false);
            } else {
                applyAnswerState(true);
            }
        } else if (mode == 2) {
            applyAnswerState(true);
        } else if (mode == 3) {
            applyAnswerState(false);
        }
    }

    private void applyAnswerState(boolean showError) {
        // true reopens input and hides the score and analysis. false locks input and shows the
        // score with the correct answer and analysis.
        if (showError) {
            this.applyAnswerState(false, true);
            this.enableInput();
            onAnswerShown();
            this.scoreView.setVisibility(GONE);
            this.analysisLayout.setVisibility(GONE);
        } else {
            this.applyAnswerState(true, false);
            this.disableInput();
            showScore();
            this.showCorrectAnswerText();
        }
    }

    public void showCorrectAnswer() {
        scoreView.setVisibility(GONE);
        showCorrectAnswerText();
        disableInput();
        // While an unsaved answer exists, it is collected before the correct answer replaces the
        // editing state.
        if (needSave) {
            getUAnswer();
        }
    }

    protected void showCorrectAnswerText() {
        analysisLayout.setVisibility(VISIBLE);
        answerView.setText("正确答案:" + this.subjectEntity.answer);
        analysisView.setText(NewlineUnescaper.unescapeNewlines(subjectEntity.analysis));
    }

    public void showCompleted() {
        // showCorrectAnswer hides the score, so showScore has to come after it or the score stays
        // hidden.
        showCorrectAnswer();
        showScore();
        applyAnswerState(true, false);
    }

    @Override
    public void reset() {
        this.analysisLayout.setVisibility(GONE);
        scoreView.setVisibility(GONE);
        // Clears only the answer data and panels. Input state and needSave stay as they were, and
        // the save passes a use time of 0 and null body data.
        userAnswer.state = 0;
        userAnswer.uAnswer = null;
        userAnswer.uScore = 0;
        subjectData.isShowRAnswer = false;
        LibSubjectRepository.getInstance().saveAnswerAsync(subjectData.module, userAnswer, subjectEntity, 0, null);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setSubjectListener(SubjectListener listener) {
        this.subjectListener = listener;
    }

    @Override
    public void onResume() {
        //如果有外接键盘，焦点设置为自己
        if (DeviceUtil.hasKeyboardDevice()) {
            // restoreFocus uses focusTab(true, 0), which does nothing in this class; a subclass
            // override provides the focus.
            this.postDelayed(this::restoreFocus, 100);
        }
    }

    private void restoreFocus() {
        focusTab(true, 0);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}

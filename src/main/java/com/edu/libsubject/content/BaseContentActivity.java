/*
 * Hosts a paged answering screen: a ViewPager2 with a QuestionPagerAdapter shows one question view
 * per SubjectData, and toolbar buttons, dialogs and external-keyboard shortcuts all act on the
 * view at currentPosition. Each page change credits the seconds spent since startTime to that
 * subject's useTime, and screen-off and screen-on broadcasts pause the countdown and restart that
 * clock. onCreate reads the intent extras before calling super.onCreate, then registers an
 * input-device listener, a global-layout observer and a screen receiver, which onDestroy releases.
 * Subclasses supply submitPaper and exitPage and may override toggleFavorite and onSubjectsReady.
 */
package com.edu.libsubject.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.hardware.input.InputManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import app.ui.dimen.AppLayout;
import app.ui.dimen.ViewIds;
import app.subject.repository.LibSubjectRepository;
import app.subject.view.SubjectListener;
import app.subject.answer.AnswerHandler;
import app.subject.view2.BillSubject;

import com.edu.framework.base.BaseActivity;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.db.entity.subject.UserAnswerEntity;
import com.edu.framework.db.entity.subject.sign.SignEntity;
import com.edu.framework.decoration.PageTransformer;
import com.edu.framework.support.dialog.LoadingDialog;
import com.edu.framework.support.dialog.PhotoDialog;
import com.edu.framework.ui.timer.countdown.TextCountdownTimer;
import com.edu.framework.util.DeviceUtil;
import com.edu.framework.util.KeyboardUtils;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ScreenUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.framework.view.clickable.EduButton;
import com.edu.framework.view.clickable.EduImageButton;
import com.edu.libsubject.content.dialog.AnalysisDialog;
import com.edu.libsubject.content.dialog.SubjectCardDialog;
import com.edu.libsubject.content.dialog.SubjectDialog;
import com.edu.libsubject.content.focus.FocusHandler;
import com.edu.libsubject.core.impl.bill.data.SignData;
import com.edu.libsubject.core.impl.bill.sign.select.SignSelectDialog;

import java.util.List;

/*答题页面容器*/
public abstract class BaseContentActivity extends BaseActivity implements
                                                               SubjectListener,
                                                               InputManager.InputDeviceListener,//外设监听
                                                               SignSelectDialog.OnSignSelectedListener,
                                                               ViewTreeObserver.OnGlobalLayoutListener {
    @BindView(3688)
    public ViewPager2 viewPager;//使用ViewPager2
    @BindView(3638)
    public TextView tvTimer;
    @BindView(3639)
    public TextView tvTitle;
    @BindView(3551)
    public RadioGroup switchAnswer;
    @BindView(3068)
    public EduButton btnFavorite;
    @BindView(3069)
    public EduButton btnLine;
    @BindView(3078)
    public EduButton btnSign;
    @BindView(3063)
    public EduButton btnCard;
    @BindView(3080)
    public EduButton btnSubmit;
    @BindView(3071)
    public EduImageButton btnPre;
    @BindView(3070)
    public EduImageButton btnNext;
    @BindView(3075)
    public EduButton btnShortcutKey;
    @BindView(3062)
    public EduButton btnBillAnalysis;
    /**
     * Read only by saveUseTime, where a value of 1 turns on use-time accumulation.
     */
    protected int mode;
    /**
     * Comes from the "testMode" extra, defaulting to 1. Values 1 and 2 make unanswered questions
     * report state 0, and 2 also enables use-time tracking. It is passed to the pager adapter and
     * the card dialog.
     */
    protected int testMode;

    protected InputManager inputManager;
    protected SubjectDialog cardDialog;
    protected LoadingDialog loadingDialog;
    /**
     * Built in initViewPager; almost every handler calls getQuestionView(currentPosition) on it,
     * so those handlers need initViewPager to have run first.
     */
    protected QuestionPagerAdapter pagerAdapter;
    /**
     * Stays null until startCountdown runs; the screen receiver ignores broadcasts while it is
     * null, and onDestroy resets it only when set.
     */
    protected com.edu.framework.ui.timer.countdown.TextCountdownTimer timer;

    private SignSelectDialog signDialog;
    private PhotoDialog shortcutDialog;
    private AnalysisDialog analysisDialog;
    protected String title;

    /**
     * One entry per page, indexed by both currentPosition and currentIndex, so both must stay
     * within its size.
     */
    protected List<SubjectData> subjects;
    /**
     * timeLimit is in milliseconds (the "time" extra in seconds times 1000); startTime is the
     * wall-clock millisecond at which timing of the current question began.
     */
    protected long timeLimit, startTime;
    /**
     * Index of the shown page, changed by onPageSelected, by the page buttons and keys before they
     * scroll, and by the answer card's pick.
     */
    protected int currentPosition = 0;

    /**
     * Assigned only in onPageSelected, so it names the page whose time saveUseTime credits; it is
     * 0 until the first selection.
     */
    private int currentIndex;

    @Override
    public int getLayoutId(Bundle bundle) {
        return AppLayout.activity_subject_content;
    }

    @Override
    protected void initData(Bundle bundle) {
        showTitle();
        initViewPager();
    }


    /**
     * Last measured soft-keyboard height; onGlobalLayout compares each new measurement against it
     * so that an unchanged height is not reported again.
     */
    protected int keyboardHeight;

    /**
     * 有外设状态修改
     *
     * @param deviceId
     */
    @Override
    public void onInputDeviceChanged(int deviceId) {
    }

    /**
     * 有外设接入
     *
     * @param deviceId
     */
    @Override
    public void onInputDeviceAdded(int deviceId) {
        refreshKeyboardState();
    }

    /**
     * 有外设拔出
     *
     * @param deviceId
     */
    @Override
    public void onInputDeviceRemoved(int deviceId) {
        refreshKeyboardState();
    }

    /*刷新外设状态*/
    protected void refreshKeyboardState() {
        // Does nothing while the current page has no view; otherwise tells the view whether a
        // hardware keyboard is present and shows a toast for either outcome.
        if (pagerAdapter.getQuestionView(currentPosition) != null) {
            boolean hasKeyboard = DeviceUtil.hasKeyboardDevice();
            pagerAdapter.getQuestionView(currentPosition).onActiveChanged(hasKeyboard);
            if (hasKeyboard) {
                ToastUtil.showShortToast("检测到外接键盘接入");
            } else {
                ToastUtil.showShortToast("外接设备变化,未检测到外接键盘");
            }
        }
    }

    /**
     * Millisecond timestamp of the last screen-off broadcast, used on screen-on to measure how
     * long the screen was off.
     */
    private long screenOffTime;

    protected void saveUseTime() {
        // Counts time only when testMode is 2 or mode is 1. Seconds are truncated: startTime
        // 10,000 and a current time of 12,900 add 2 to the subject at currentIndex, and the 900 ms
        // remainder is dropped.
        if (testMode == 2 || 1 == mode) {
            long currentTime = (System.currentTimeMillis() - startTime) / 1000;//毫秒化成秒

            LogUtils.logDebug("timer--useTime===" + subjects.get(currentIndex).useTime);
            subjects.get(currentIndex).useTime += currentTime;

            LogUtils.logDebug("timer--currentIndex=== " + currentIndex);

            LogUtils.logDebug("timer--startTime===  " + startTime);

            LogUtils.logDebug("timer--currentTime===  " + currentTime);
        }
    }

    protected int getAnswerStateAt(int index) {
        return getAnswerState(subjects.get(index));
    }

    protected int getAnswerState(SubjectData data) {
        // A stored user answer supplies its own state; without one, testMode 1 or 2 yields 0 and
        // any other testMode yields 3.
        return data.userAnswerEntity != null ? data.userAnswerEntity.state : testMode == 2 || testMode == 1 ? 0 : 3;
    }

    /*启用 划线功能*/
    protected void enableStrikeLine() {
        // Striking lines is refused while the correct answer is shown, and only BillSubject views
        // support it, through resetBill.
        if (subjects.get(currentPosition).isShowRAnswer) {
            ToastUtil.showShortToast("当前不能进行划线操作");
            return;
        }

        KeyboardUtils.hideKeyboard(this);

        if (pagerAdapter.getQuestionView(currentPosition) instanceof BillSubject) {
            ((BillSubject) pagerAdapter.getQuestionView(currentPosition)).resetBill();
        } else {
            ToastUtil.showShortToast("该题型不支持划线");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // FocusHandler gets the first chance at every key-down, using the current question view;
        // keys it does not consume take the default activity handling.
        if (FocusHandler.handleKeyNavigation(keyCode, getWindow(), pagerAdapter.getQuestionView(currentPosition))) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 监听软键盘高度变化
     */
    @Override
    public void onGlobalLayout() {
        // Height is tracked only while the current view reports isLocked. Example: decor height
        // 1200, visible frame bottom 700 and a 48 px navigation bar give 1200 - 700 - 48 = 452,
        // reported as open; a frame bottom of 1200 gives -48, reported as closed with height 0.
        if (pagerAdapter.getQuestionView(currentPosition) != null && pagerAdapter.getQuestionView(currentPosition).isLocked()) {
            Rect r = new Rect();
            //获取当前窗口可视区域大小
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            //计算出被遮挡的高度
            int windowVisibleDisplayFrameHeight = getWindow().getDecorView().getHeight() - r.bottom;
            //计算差值,划出底部导航栏
            int keyboardHeight = windowVisibleDisplayFrameHeight - ScreenUtil.getNavigationBarHeight(context);

            // Global layout fires on every layout pass, so an unchanged measurement returns here
            // without calling the view again.
            if (this.keyboardHeight == keyboardHeight) {
                return;
            }

            if (keyboardHeight > 0) {
                //软键盘打开状态
                pagerAdapter.getQuestionView(currentPosition).onDragStateChanged(true, keyboardHeight);
            } else {
                //软键盘关闭状态
                pagerAdapter.getQuestionView(currentPosition).onDragStateChanged(false, Math.max(0, keyboardHeight));
            }
            // The raw value, possibly negative, is stored so an identical later measurement is
            // skipped.
            this.keyboardHeight = keyboardHeight;
        }
    }

    /*粘贴当前的签章*/
    protected void applySign(SignData data) {
        // Only BillSubject views accept a sign; other question types get a toast.
        if (pagerAdapter.getQuestionView(currentPosition) instanceof BillSubject) {
            ((BillSubject) pagerAdapter.getQuestionView(currentPosition)).applySign(data);
        } else {
            ToastUtil.showShortToast("该题型不支持盖章");
        }
    }

    protected void readArguments(Bundle args) {
        // Missing extras fall back to defaults: the title string, a time of 0 and testMode 1. The
        // "time" extra is in seconds, so 90 becomes 90,000 ms.
        title = args.getString("title", "试题");
        timeLimit = args.getLong("time") * 1000;
        testMode = args.getInt("testMode", 1);
    }

    protected void showTitle() {
        tvTitle.setText(title);
    }


    public void observeSoftKeyboard() {
        // Removing first means repeated calls leave this listener registered once.
        unobserveSoftKeyboard();
        LogUtils.logDebug("observeSoftKeyboard");
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }


    public void unobserveSoftKeyboard() {
        LogUtils.logDebug("removeSoftKeyboardObserver");
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    protected void setAnalysisVisibility(int visibility) {
        // A VISIBLE request becomes GONE when there is no subject list, no current entry or
        // entity, or its analysis text is empty; any other visibility is applied as given.
        if (visibility == View.VISIBLE) {
            if (subjects != null && subjects.get(currentPosition) != null && subjects.get(currentPosition).subjectEntity != null) {
                if (TextUtils.isEmpty(subjects.get(currentPosition).subjectEntity.analysis)) {
                    btnBillAnalysis.setVisibility(View.GONE);
                    return;
                }
            } else {
                btnBillAnalysis.setVisibility(View.GONE);
                return;
            }
        }
        btnBillAnalysis.setVisibility(visibility);
    }

    /**
     * The sign and line buttons are shown together only when the current subject's type is 9 and
     * its answer state is at most 1; otherwise both are hidden.
     */
    protected void updateSignAndLineButtons() {
        /*盖章试题,判断当前的试题 是否具有 盖章功能*/
        if (subjects.get(currentPosition).subjectEntity.type == 9 && getAnswerStateAt(currentPosition) <= 1) {
            btnSign.setVisibility(View.VISIBLE);
            btnLine.setVisibility(View.VISIBLE);
        } else {
            btnSign.setVisibility(View.GONE);
            btnLine.setVisibility(View.GONE);
        }
    }

    protected void updateAnswerSwitch() {
        // Syncs the radio group only while it is visible: child 1 is checked when the correct
        // answer is shown, child 0 otherwise.
        if (switchAnswer.getVisibility() == View.VISIBLE) {
            if (subjects.get(currentPosition).isShowRAnswer) {
                ((RadioButton) switchAnswer.getChildAt(1)).setChecked(true);
            } else {
                ((RadioButton) switchAnswer.getChildAt(0)).setChecked(true);
            }
        }
    }

    /**
     * Runs on each page selection to restore the toolbar state for the new question.
     */
    protected void refreshPageControls() {
        updateAnswerSwitch();
        updateSignAndLineButtons();
    }

    protected void registerKeyboardListener() {
        inputManager = (InputManager) getSystemService(Context.INPUT_SERVICE);
        // A null handler delivers callbacks on the calling thread's looper; the listener is
        // removed in onDestroy.
        inputManager.registerInputDeviceListener(this, null);
    }

    protected void registerScreenReceiver() {
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (timer == null) {
                    return;
                }
                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    LogUtils.logDebugWithTag("__timer--", "收到锁屏广播");
                    screenOffTime = System.currentTimeMillis();

                    // On screen-off the timer's watch starts and the time spent so far on the
                    // current question is credited.
                    timer.startWatch();
                    saveUseTime();
                } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    long duration = System.currentTimeMillis() - screenOffTime;
                    LogUtils.logDebugWithTag("__timer--", "收到解锁广播,锁屏时长:" + duration);
                    // A gap above this threshold is discarded, leaving the watch running and
                    // startTime unchanged.
                    if (duration > 1827387392L) {
                        //非正常退出屏幕 弃用
                        return;
                    }

                    // The off duration goes to stopWatch, and startTime restarts so the time the
                    // screen was off is not credited to the question.
                    timer.stopWatch(duration);
                    recordStartTime();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        //屏幕灭屏广播
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        //屏幕亮屏广播
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // Unregistered in onDestroy.
        registerReceiver(screenReceiver, filter);
    }

    private void recordStartTime() {
        startTime = System.currentTimeMillis();
    }

    /*处理外接键盘的翻页键和功能键*/
    private boolean handleFunctionKey(KeyEvent event) {
        // Handles key-down only. Page Up and Page Down move through options or pages; each F-key
        // mirrors a toolbar control and acts only while that control is visible, but is consumed
        // either way so it is not passed on.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_PAGE_UP) {
                goPreviousPage();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_PAGE_DOWN) {
                goNextPage();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back is not consumed here; it returns the default dispatch result.
                return super.dispatchKeyEvent(event);
            } else if (keyCode == KeyEvent.KEYCODE_F1) {
                if (btnShortcutKey.getVisibility() == View.VISIBLE) {
                    showShortcutKeyDialog();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_F12) {
                if (btnSubmit.getVisibility() == View.VISIBLE) {
                    submitPaper();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_F11) {
                if (btnCard.getVisibility() == View.VISIBLE) {
                    showCardDialog();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_F10) {
                if (btnSign.getVisibility() == View.VISIBLE) {
                    showSignDialog();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_F9) {
                if (btnLine.getVisibility() == View.VISIBLE) {
                    enableStrikeLine();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_F6) {
                if (switchAnswer.getVisibility() == View.VISIBLE) {
                    // F6 and F7 click the two answer-switch buttons as a touch would.
                    findViewById(ViewIds.btnShowUser).performClick();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_F7) {
                if (switchAnswer.getVisibility() == View.VISIBLE) {
                    findViewById(ViewIds.btnShowRight).performClick();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_F8) {
                if (btnFavorite.getVisibility() == View.VISIBLE) {
                    toggleFavorite();
                }
                return true;
            }
        }
        return false;
    }

    /*处理 Ctrl 组合快捷键*/
    private boolean handleCtrlKey(KeyEvent event) {
        // Arrow keys with Ctrl act on key-down, sending action code 5 and the arrow's key code;
        // the letter, digit, equals and minus shortcuts act on key-up.
        if (!event.isCtrlPressed()) {
            return false;
        }
        int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                pagerAdapter.getQuestionView(currentPosition).handleShortcut(5, KeyEvent.KEYCODE_DPAD_UP);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                pagerAdapter.getQuestionView(currentPosition).handleShortcut(5, KeyEvent.KEYCODE_DPAD_DOWN);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                pagerAdapter.getQuestionView(currentPosition).handleShortcut(5, KeyEvent.KEYCODE_DPAD_LEFT);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                pagerAdapter.getQuestionView(currentPosition).handleShortcut(5, KeyEvent.KEYCODE_DPAD_RIGHT);
                return true;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_Q) {
                pagerAdapter.getQuestionView(currentPosition).handleShortcut(1, -1);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_W) {
                pagerAdapter.getQuestionView(currentPosition).handleShortcut(2, -1);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_E) {
                pagerAdapter.getQuestionView(currentPosition).handleShortcut(7, -1);
                return true;
            } else if (keyCode >= KeyEvent.KEYCODE_1 && keyCode <= KeyEvent.KEYCODE_9) {
                if (event.isAltPressed()) {//Alt+数字
                    // Digits become a zero-based index: Ctrl+1 sends 0 and Ctrl+9 sends 8; holding
                    // Alt changes the action code from 3 to 6.
                    pagerAdapter.getQuestionView(currentPosition).handleShortcut(6, keyCode - KeyEvent.KEYCODE_1);
                } else {
                    pagerAdapter.getQuestionView(currentPosition).handleShortcut(3, keyCode - KeyEvent.KEYCODE_1);
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_EQUALS) {
                // Equals and minus send +1 and -1 with action code 4.
                pagerAdapter.getQuestionView(currentPosition).handleShortcut(4, 1);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MINUS) {
                pagerAdapter.getQuestionView(currentPosition).handleShortcut(4, -1);
                return true;
            }
        }
        return false;//返回false表示事件未消费
    }

    /*仅在接入外接键盘时处理快捷键*/
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Shortcuts apply only when a question view exists and a hardware keyboard is present;
        // otherwise every event takes the normal path.
        if (pagerAdapter.getQuestionView(currentPosition) == null) {
            return super.dispatchKeyEvent(event);
        }
        if (!DeviceUtil.hasKeyboardDevice()) {
            return super.dispatchKeyEvent(event);
        }
        // Holding either Ctrl key keeps the view in shortcut mode until the key is released; the
        // event still goes on to the handlers below.
        if (event.getKeyCode() == KeyEvent.KEYCODE_CTRL_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_CTRL_RIGHT) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                pagerAdapter.getQuestionView(currentPosition).setShortcutMode(true);
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                pagerAdapter.getQuestionView(currentPosition).setShortcutMode(false);
            }
        }
        // Function keys are checked before Ctrl combinations, so Ctrl+F12 still submits when the
        // submit button is visible.
        if (handleFunctionKey(event)) {
            return true;
        }
        if (handleCtrlKey(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is delegated entirely to the subclass's exitPage; the default back handling is not
        // called.
        exitPage();
    }

    public void onToolBarClick(View v) {
        int id = v.getId();
        if (id == ViewIds.btnBack) {
            exitPage();
        } else if (id == ViewIds.btnSubmit) {
            submitPaper();
        } else if (id == ViewIds.btnFavorite) {
            toggleFavorite();
        } else if (id == ViewIds.btnCard) {
            showCardDialog();
        } else if (id == ViewIds.btnSign) {
            showSignDialog();
        } else if (id == ViewIds.btnLine) {
            enableStrikeLine();
        } else if (id == ViewIds.btnShortcutKey) {
            showShortcutKeyDialog();
        }
    }



    public void onBillAnalysisClick(View v) {
        // The analysis dialog is created once and reused; it shows the current subject's analysis
        // text unless it is already showing.
        if (analysisDialog == null){
            analysisDialog = new AnalysisDialog(context);
        }
        if (!analysisDialog.isShowing()){
            analysisDialog.showAnalysis(subjects.get(currentPosition).subjectEntity.analysis);
        }

    }

    public void onSwitchAnswerClick(View v) {
        int id = v.getId();
        KeyboardUtils.hideKeyboard(this);
        if (id == ViewIds.btnShowUser) {
            pagerAdapter.getQuestionView(currentPosition).applyRAnswer();
        } else if (id == ViewIds.btnShowRight) {
            pagerAdapter.getQuestionView(currentPosition).showAnswer();
        }
    }

    public void onPageClick(View v) {
        int id = v.getId();
        if (id == ViewIds.btnPre) {
            goPreviousPage();
        } else if (id == ViewIds.btnNext) {
            goNextPage();
        }
    }

    /**
     * 重置答案
     *
     * @param needResetToNet true 时重置所有题目，否则只重置当前题目
     */
    protected void resetAnswers(boolean needResetToNet) {
        // Any exception is logged and shown as a long toast; in the full reset it stops the loop,
        // so earlier questions stay reset and later ones are untouched.
        try {
            if (needResetToNet) {
                for (int i = 0; i < subjects.size(); i++) {
                    // Pages with a live view reset themselves; for pages without one, a stored
                    // answer is cleared in place (state 0, no answer, score 0) and saved
                    // asynchronously, and subjects with no userAnswerEntity are skipped.
                    if (pagerAdapter.getQuestionView(i) != null) {
                        pagerAdapter.getQuestionView(i).reset();
                    } else {
                        UserAnswerEntity userAnswerEntity = subjects.get(i).userAnswerEntity;
                        if (userAnswerEntity != null) {
                            userAnswerEntity.state = 0;
                            userAnswerEntity.uAnswer = null;
                            userAnswerEntity.uScore = 0;
                            LibSubjectRepository.getInstance().saveAnswerAsync(subjects.get(i).module, userAnswerEntity, subjects.get(i).subjectEntity,0,null);
                        }
                    }
                }
            } else {
                pagerAdapter.getQuestionView(currentPosition).reset();
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            ToastUtil.showLongToast("重置出现错误:" + e.getMessage());
        }
    }

    protected void goNextPage() {
        if (pagerAdapter.getQuestionView(currentPosition) == null) {
            return;
        }
        // The question view first gets to move to its next option; only when nextOption returns
        // false does the pager advance. currentPosition is incremented before setCurrentItem, and
        // on the last page a toast is shown instead.
        if (!pagerAdapter.getQuestionView(currentPosition).nextOption()) {
            KeyboardUtils.hideKeyboard(this);
            if (currentPosition < pagerAdapter.getItemCount() - 1) {
                viewPager.setCurrentItem(++currentPosition, true);
            } else {
                ToastUtil.showShortToast("已经是最后一页");
            }
        }
    }

    protected void goPreviousPage() {
        if (pagerAdapter.getQuestionView(currentPosition) == null) {
            return;
        }
        // Mirrors goNextPage: the view may step back an option first, and on the first page a
        // toast is shown instead.
        if (!pagerAdapter.getQuestionView(currentPosition).prevOption()) {
            KeyboardUtils.hideKeyboard(this);
            if (currentPosition > 0) {
                viewPager.setCurrentItem(--currentPosition, true);
            } else {
                ToastUtil.showShortToast("已经是第一页");
            }
        }
    }

    public void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            // Created once with the first message; later calls reuse it and only update the text
            // before showing.
            loadingDialog = LoadingDialog.create(context, message);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    protected void showShortcutKeyDialog(){
        if (shortcutDialog == null){
            shortcutDialog = new PhotoDialog(context);
        }
        if (!shortcutDialog.isShowing()) {
            // The help image is loaded from the app's assets each time the dialog is opened while
            // not already showing.
            shortcutDialog.loadLocalImage("file:///android_asset/shortcut/shortcut_key.png",false);
        }
    }

    /**
     * 显示盖章的弹窗
     */
    protected void showSignDialog() {
        // Signing is blocked while the correct answer is shown; the chosen sign comes back through
        // onSignSelected because this activity is the dialog's listener.
        if (subjects.get(currentPosition).isShowRAnswer) {
            ToastUtil.showShortToast("当前模式不能进行盖章操作");
            return;
        }

        KeyboardUtils.hideKeyboard(this);

        if (signDialog == null) {
            signDialog = new SignSelectDialog(context);
            signDialog.setListener(this);
        }
        if (!signDialog.isShowing()) {
            signDialog.show();
        }
    }

    /**
     * 显示答题卡
     */
    protected void showCardDialog() {
        KeyboardUtils.hideKeyboard(this);

        // Built once: pick sets currentPosition and jumps without animation before closing the
        // card, redo resets every question, and submit defers to submitPaper.
        if (cardDialog == null) {
            cardDialog = new SubjectCardDialog(this, this.testMode, new SubjectDialog.DialogListener() {
                @Override
                public void onPick(int index) {
                    currentPosition = index;//赋值给当前
                    viewPager.setCurrentItem(index, false);
                    if (cardDialog != null && cardDialog.isShowing()) {
                        cardDialog.dismiss();
                    }
                }

                @Override
                public void onRedo() {
                    resetAnswers(true);
                    ToastUtil.showShortToast("所有题目重置完成");
                }

                @Override
                public void onSubmit() {
                    submitPaper();
                }
            });
        }
        // The current answer is saved before the card receives the subject list.
        pagerAdapter.getQuestionView(currentPosition).saveAnswer();
        cardDialog.showData(currentPosition, subjects);
    }

    /**
     * 初始化倒计时 题目上面的倒计时
     */
    protected void startCountdown(long countdown, long countInterval, TextCountdownTimer.OnFinishListener listener) {
        tvTimer.setVisibility(View.VISIBLE);
        // The timer label is made visible, and the new timer is kept in the field used by the
        // screen receiver and onDestroy.
        timer = new TextCountdownTimer(tvTimer, countdown, countInterval);
        timer.start();
        timer.setFinishListener(listener);
    }

    @Override
    public void onPrevSubject(SubjectData subjectEntity) {

    }

    @Override
    public void onNextSubject(SubjectData subjectEntity) {

    }

    /**
     * 选择签章的回调
     */
    @Override
    public void onSignSelected(SignEntity entity) {
        // Dismisses the dialog, then copies the chosen entity's server id and URL into a SignData
        // applied to the current question.
        signDialog.dismiss();
        SignData signData = new SignData();
        signData.setId(entity.serverId);
        signData.setUrl(entity.getUrl());
        applySign(signData);
    }

    protected void onSubjectsReady() {
    }

    private BroadcastReceiver screenReceiver;

    protected abstract void submitPaper();

    protected abstract void exitPage();

    protected void toggleFavorite() {
    }

    /**
     * With true, the current page's time and answer are saved and all subjects are judged by
     * AnswerHandler; with false only the current view's score is returned. Any exception yields 0
     * after logging and a toast.
     */
    protected float submitAndGetScore(boolean needReset) {
        try {
            if (needReset) {
                saveUseTime();
                if (pagerAdapter.getQuestionView(currentPosition) != null) {
                    pagerAdapter.getQuestionView(currentPosition).saveAnswer();
                }
                return AnswerHandler.judgeSubjects(subjects);
            } else {
                return pagerAdapter.getQuestionView(currentPosition).getScore();
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            ToastUtil.showLongToast("提交出现错误:" + e.getMessage());
        }
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set; pan mode shifts the window
        // rather than resizing it when the keyboard opens.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Bundle bundle = getIntent().getExtras();
        // Without extras readArguments is skipped, so title stays null and timeLimit and testMode
        // stay 0.
        if (bundle != null) {
            readArguments(bundle);
        }
        super.onCreate(savedInstanceState);

        registerKeyboardListener();
        observeSoftKeyboard();
        registerScreenReceiver();
        // Starts the first timing interval that saveUseTime measures from.
        recordStartTime();
    }

    @Override
    protected void onDestroy() {
        // Releases the observer, input-device listener and screen receiver registered in onCreate,
        // and clears the countdown if one was started.
        super.onDestroy();
        unobserveSoftKeyboard();
        inputManager.unregisterInputDeviceListener(this);
        if (timer != null) {
            timer.reset();// 清除当前所有的倒计时
        }
        unregisterReceiver(screenReceiver);
    }

    protected void initViewPager() {
        // The favorite button starts hidden and the page arrows cannot take focus.
        btnFavorite.setVisibility(View.GONE);
        btnNext.setFocusable(false);
        btnNext.setFocusableInTouchMode(false);
        btnPre.setFocusable(false);
        btnPre.setFocusableInTouchMode(false);
        pagerAdapter = new QuestionPagerAdapter(this, testMode, this);
        viewPager.setAdapter(pagerAdapter);
        // Swiping is off, so pages change only through setCurrentItem from the page buttons, keys
        // and answer card.
        viewPager.setUserInputEnabled(false);

        // ViewPager2's first child is its internal RecyclerView; prefetch is turned off and only
        // one off-screen view is cached.
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        recyclerView.setFocusable(false);
        recyclerView.getLayoutManager().setItemPrefetchEnabled(false);

        recyclerView.setItemViewCacheSize(1);//设置缓存的 VIew数量
        viewPager.setPageTransformer(new PageTransformer());//设置自定义的动画效果
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }

            @Override
            public void onPageSelected(int position) {

                // Time is credited to the previous page (currentIndex) before both indices move to
                // the new position, and startTime then restarts for the new page.
                saveUseTime();

                LogUtils.logDebug("timer--position=== " + position);

                currentPosition = Math.max(0, position);
                currentIndex = Math.max(0, position);
                refreshPageControls();
                recordStartTime();
            }
        });
    }
}

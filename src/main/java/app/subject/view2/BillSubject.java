/*
 * Shows a bill-filling question made of one or more sub-subjects, each holding a list of bills
 * drawn by a BillView. buildBody parses the body JSON once, attaches database templates, caches
 * the result in subjectData and then creates the BillView. scrollY is the index of the current
 * sub-subject. The popup, nextOption, prevOption and shortcut action 6 change it and rebuild the
 * tabs and the score text. Key events, focus, enable state, answers, signing and reset are
 * forwarded to the BillView, and content changes set needSave and notify the listener.
 */
package app.subject.view2;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.dimen.AppDrawable;
import app.ui.dimen.ColorRes;
import app.exam.client.IntegerRes;
import app.subject.view.BaseSubjectView;
import app.subject.answer.processor.BillAnswerProcessor;
import app.bill.canvas.BillView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.subject.bill.BillTemplateEntity;
import com.edu.framework.db.entity.subject.bill.TemplateElementEntity;
import com.edu.framework.util.DeviceUtil;
import com.edu.framework.util.DurationFormatUtil;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.libsubject.core.answer.data.BillAnswerData;
import com.edu.libsubject.core.impl.bill.data.BillBodyData;
import com.edu.libsubject.core.impl.bill.data.BillItemData;
import com.edu.libsubject.core.impl.bill.data.BillSubData;
import com.edu.libsubject.core.impl.bill.data.BillTemplateData;
import com.edu.libsubject.core.impl.bill.data.SignData;
import com.edu.libsubject.core.impl.common.ContentChangeListener;
import com.edu.libsubject.core.view.sliding.SlidingDragLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单题
 */
public class BillSubject extends BaseSubjectView implements ContentChangeListener {

    /**
     * Created in buildBody and set to null in onDestroy. Only onHintClick and onDestroy check it
     * for null, so the other methods expect it to exist.
     */
    private BillView billView;  // 账单
    /**
     * Parsed from the subject body on the first build, or taken from the copy already cached in
     * subjectData.bodyData.
     */
    private BillBodyData billBody;  // 账单内容数据

    /**
     * Built the first time the chooser is opened, and rebuilt on each later open while it is not
     * showing.
     */
    private PopupWindow optionPopup;    // 子题选择弹窗

    public BillSubject(Context context, SubjectData subjectData, int mode) {
        super(context, subjectData, mode);
    }

    /**
     * The stem panel toggles only while the bill is in its initial state; otherwise a short toast
     * says the stem cannot be opened.
     */
    private void onHintClick(View v) {
        if (billView != null && billView.isInitState()) {
            slidingLayout.toggle();
        } else {
            ToastUtil.showShortToast("当前不能打开题干");
        }
    }

    @Override
    public boolean isLocked() {
        return true;
    }

    /**
     * Runs 200 ms after the stem panel closes; see onClosed.
     */
    private void refreshBill() {
        billView.scrollToBorder(false, true);
    }

    /**
     * The button's id is its sub-subject index, set in showSubItemPopup, so choosing "子题2" makes
     * scrollY 1. Tabs and score text are rebuilt only when the index actually changes, and the
     * popup is dismissed either way.
     */
    private void onSubItemSelected(TextView subItemButton, View v) {
        if (this.scrollY != subItemButton.getId()) {
            this.scrollY = subItemButton.getId();
            buildTabs();
            updateScoreText();
        }
        if (optionPopup != null && optionPopup.isShowing()) {
            optionPopup.dismiss();
        }
    }

    // 从数据库加载各账单的模板数据
    private void attachTemplates() {
        // Each bill item's template is looked up by its templateId; when no template exists, the
        // item is left without template data.
        for (BillSubData subData : billBody.getSubSubjectList()) {
            for (BillItemData itemData : subData.getBillList()) {
                BillTemplateEntity templateEntity =
                        EduDatabase.getSingleton().billTemplateDao().getById(itemData.getTemplateId());

                if (templateEntity != null) {
                    // Elements are fetched by the found template's serverId, not by the item's
                    // templateId.
                    List<TemplateElementEntity> elementEntities =
                            EduDatabase.getSingleton().templateElementDao().getByTemplateId(templateEntity.serverId);
                    BillTemplateData templateData = new BillTemplateData(templateEntity, elementEntities);
                    itemData.setBillTemplateData(templateData);
                }
            }
        }
    }

    /**
     * Writes text only when the child score view is visible, which showScore arranges only for
     * more than one sub-subject. The value comes from getSubUScore for the current index.
     */
    private void updateScoreText() {
        if (childUserScoreView.getVisibility() == View.VISIBLE) {
            childUserScoreView.setText("得" + DurationFormatUtil.formatOneDecimal(getSubUScore()) + "分");
        }
    }

    /**
     * Builds one "子题N" entry per sub-subject with id N-1, each followed by a 1 px gray divider.
     * Both are 2 px narrower than the anchor button.
     */
    private void showSubItemPopup(View optionButton) {
        LinearLayout optionsLayout = new LinearLayout(context);
        optionsLayout.setOrientation(LinearLayout.VERTICAL);

        int itemCount = billBody.getSubSubjectList().size();
        for (int i = 0; i < itemCount; i++) {
            TextView itemButton = new TextView(context);
            itemButton.setId(i);
            itemButton.setWidth(optionButton.getWidth() - 2);
            itemButton.setPadding(5, 5, 5, 5);
            itemButton.setGravity(Gravity.CENTER);
            itemButton.setTextSize(context.getResources()
                    .getInteger(IntegerRes.child_question_text_size));
            itemButton.setFocusable(true);
            itemButton.setTextColor(context.getResources().getColor(ColorRes.blue_4E54E1));
            itemButton.setBackgroundResource(AppDrawable.child_question_item_selector);
            itemButton.setText("子题" + (i + 1));
            itemButton.setOnClickListener(v -> onSubItemSelected(itemButton, v));
            optionsLayout.addView(itemButton);

            ImageView lineImage = new ImageView(context);
            lineImage.setMaxWidth(optionButton.getWidth() - 2);
            lineImage.setMaxHeight(1);
            lineImage.setMinimumHeight(1);
            lineImage.setBackgroundColor(context.getResources().getColor(ColorRes.gray_557D7D7D));
            optionsLayout.addView(lineImage);
        }

        // When the popup is already showing, the freshly built layout is not used and nothing
        // changes.
        if (optionPopup != null && optionPopup.isShowing()) {

        } else {
            // The popup is as wide as the anchor button and drops down directly under it; touches
            // outside it close it.
            optionPopup = new PopupWindow(optionsLayout, optionButton.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            optionPopup.setOutsideTouchable(true);  // 弹窗窗口之外点击，窗口自动关闭
            optionPopup.setBackgroundDrawable(context.getResources()
                    .getDrawable(AppDrawable.shape_child_question_pop_bg));
            optionPopup.showAsDropDown(optionButton, 0, 0);
            // With a hardware keyboard the popup takes focus and its first entry is focused, so
            // keys can move through the list. Without a keyboard it stays non-focusable.
            if (DeviceUtil.hasKeyboardDevice()) {
                optionPopup.setFocusable(true);
                optionsLayout.getChildAt(0).requestFocus();
                optionsLayout.getChildAt(0).requestFocusFromTouch();
            } else {
                optionPopup.setFocusable(false);
            }
        }
    }

    /**
     * Parses the saved answer JSON on every call and reads the uScore of the sub-bill at the
     * current index. Any exception, such as no saved answer, bad JSON or an index past the list,
     * yields 0.
     */
    private float getSubUScore() {
        try {
            BillAnswerData billAnswerData = JSON.parseObject(subjectData.userAnswerEntity.uAnswer,
                    BillAnswerData.class);
            return billAnswerData.getSubBillList().get(this.scrollY).getuScore();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Advances to the next sub-subject. With three sub-subjects, index 1 becomes 2 and the method
     * returns true. At index 2, or with only one sub-subject, it returns false and nothing
     * changes.
     */
    @Override
    public boolean nextOption() {
        int subCount = billBody.getSubSubjectList().size();
        if (subCount <= 1 || scrollY >= subCount - 1) {
            return false;
        } else {
            scrollY++;
            buildTabs();
            updateScoreText();
            return true;
        }
    }

    /**
     * Pads the bottom of the body container by the overTop value reported by the drag layout.
     */
    @Override
    public void onDragStateChanged(boolean floating, int overTop) {
        bodyContainer.setPadding(0, 0, 0, overTop);
    }

    /**
     * The sub-subject chooser appears only when there is more than one sub-subject.
     */
    @Override
    protected void showChildButton() {
        if (billBody.getSubSubjectList().size() > 1) {
            super.showChildButton();
        }
    }

    /**
     * updateScoreText runs after the visibility change, so a question with a single sub-subject
     * shows no per-sub score.
     */
    @Override
    protected void showScore() {
        super.showScore();
        if (billBody.getSubSubjectList().size() > 1) {
            childUserScoreView.setVisibility(View.VISIBLE);
        }
        updateScoreText();
    }

    public void resetBill() {
        billView.notifyAnswerChanged();
    }

    @Override
    protected void disableInput() {
        billView.setEnabled(false);
    }

    @Override
    protected void enableInput() {
        billView.setEnabled(true);
    }

    /**
     * The answer is always serialized into userAnswer.uAnswer. DisableCircularReferenceDetect
     * makes fastjson write repeated objects in full instead of as "$ref" entries. Only when
     * saveAnswer is true are the counts updated and can the result be true.
     */
    @Override
    protected boolean hasAnswer(boolean saveAnswer) {
        BillAnswerData answerData = billView.getUAnswer();
        userAnswer.uAnswer = JSON.toJSONString(answerData,
                SerializerFeature.DisableCircularReferenceDetect);

        if (saveAnswer) {
            // The value returned by countWrongSubs is stored as doneSubCount, and a nonzero value
            // is what makes the method return true.
            int doneCount = BillAnswerProcessor.countWrongSubs(answerData);
            userAnswer.doneSubCount = doneCount;
            userAnswer.totalSubCount = billBody.getSubSubjectList().size();
            return doneCount > 0;
        }

        return false;
    }

    /**
     * The bill gets the first chance at the key when it has focus; otherwise the base class
     * handles it.
     */
    @Override
    public boolean handleDownKey(KeyEvent event) {
        if (billView.dispatchKeyIfFocused(event)) {
            return true;
        }
        return super.handleDownKey(event);
    }

    @Override
    public void focusTab(boolean gainFocus, int direction) {
        super.focusTab(gainFocus, direction);
        billView.onContentFocus(gainFocus, direction);
    }

    @Override
    public boolean handleExtraKey(int keyCode, KeyEvent event) {
        return billView.dispatchKey(keyCode, event);
    }

    @Override
    protected void resetView() {
        super.resetView();

        billView.resetSignState();
    }

    /**
     * Tab titles are the labels of the bills in the current sub-subject, so changing scrollY
     * changes the tab list.
     */
    @Override
    protected List<String> getTabList() {
        List<String> hints = new ArrayList<>(billBody.getSubSubjectList().size());
        BillSubData subData = billBody.getSubSubjectList().get(scrollY);
        for (BillItemData item : subData.getBillList()) {
            hints.add(item.getLabel());
        }

        return hints;
    }

    /**
     * 200 ms after the stem panel closes, refreshBill calls scrollToBorder(false, true) on the
     * bill.
     */
    @Override
    public void onClosed() {
        super.onClosed();
        billView.postDelayed(this::refreshBill, 200);
    }

    @Override
    public boolean handleUpKey(KeyEvent event) {
        // 首先判断账单是否有焦点且是否需要优先处理按键
        if (billView.handleKeyIfFocused(event)) {
            return true;
        }

        return super.handleUpKey(event);
    }

    /**
     * Child-question keys are never consumed here, and neither are subject keys in
     * handleSubjectKey.
     */
    @Override
    public boolean handleChildKey(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * The stem button toggles the stem through onHintClick and the child button opens the
     * sub-subject popup. The child button's label starts at "子题1" when the body has a sub-subject
     * list.
     */
    @Override
    protected void initViews() {
        super.initViews();

        showChildButton();
        slidingLayout.setBadgeView(questionButton);
        questionButton.setOnClickListener(this::onHintClick);
        childQuestionButton.setOnClickListener(this::showSubItemPopup);
        if (billBody != null && billBody.getSubSubjectList() != null) {
            childQuestionButton.setText("子题1");
        }
    }

    @Override
    public boolean handleSubjectKey(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * The body is parsed and templates attached only on the first build. Later builds reuse the
     * body cached in subjectData.bodyData, which already carries its templates, so the database is
     * not read again.
     */
    @Override
    protected void buildBody() {
        if (subjectData.bodyData == null) {
            billBody = JSON.parseObject(subjectData.subjectEntity.body, BillBodyData.class);
            LogUtils.logDebug("BillSubject initBody:" + subjectData.subjectEntity.body);
            subjectData.bodyData = billBody;
            attachTemplates();
        } else {
            billBody = (BillBodyData) subjectData.bodyData;
        }

        billView = new BillView(context, subjectData, billBody, this);
        // Lets the bill ask this view to restore its focus through restoreFocus.
        billView.setOnResetFocusListener(this::restoreFocus);

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        billView.setLayoutParams(params);

        bodyContainer.addView(billView);
    }

    /**
     * Called by the bill on each edit. It marks the answer for saving and notifies the listener
     * through onPrevSubject.
     */
    @Override
    public void onContentChanged() {
        needSave = true;

        if (subjectListener != null) {
            subjectListener.onPrevSubject(subjectData);
        }
    }

    /**
     * refreshContent runs before the reference is dropped, and the null check makes a second call
     * harmless.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.logDebug("onDestroy------------");

        if (billView != null) {
            billView.refreshContent();
            billView = null;
        }
    }

    @Override
    protected void applyState(boolean showScore, boolean showAnswer) {
        billView.loadAnswers(showScore, showAnswer);
    }

    @Override
    public void reset() {
        super.reset();
        billView.resetBill();
    }

    @Override
    public void setShortcutMode(boolean isActive) {
        billView.setShortcutMode(isActive);
    }

    /**
     * Action 6 selects a sub-subject, with param capped at the last index: with two sub-subjects,
     * param 5 gives index 1 and the label "子题2". Every other action goes to the bill as a sign
     * action, after the base class has also handled it.
     */
    @Override
    public void handleShortcut(int action, int param) {
        super.handleShortcut(action, param);

        if (action == 6) {
            this.scrollY = Math.min(param, billBody.getSubSubjectList().size() - 1);
            childQuestionButton.setText("子题" + (scrollY + 1));
            buildTabs();
            updateScoreText();
            return;
        }

        billView.applySignAction(action, param);
    }

    /**
     * Sends the picture browser the current index, the question stem, the sub-subject text and the
     * image of the bill at tabIndex. It then selects that bill in the view and refreshes the child
     * button's label.
     */
    @Override
    protected void onTabSelected(int tabIndex, boolean clickByUser) {
        super.onTabSelected(tabIndex, clickByUser);

        picBrowseView.setQuestions(scrollY,
                subjectData.subjectEntity.question,
                billBody.getSubSubjectList().get(scrollY).getText(),
                billBody.getSubSubjectList().get(scrollY).getBillList().get(tabIndex).getImgSrc());
        billView.selectQuestion(scrollY, selectedTab, clickByUser);
        childQuestionButton.setText("子题" + (scrollY + 1));
    }

    /**
     * Any sign still being placed is cancelled before the base class scores the answer.
     */
    @Override
    public float getScore() {
        billView.cancelSignPlacement();
        return super.getScore();
    }

    @Override
    protected void focusPicBrowse() {
        billView.clearContentFocus();
    }

    /**
     * Mirror of nextOption. With three sub-subjects, index 1 becomes 0 and the method returns
     * true; at index 0 it returns false.
     */
    @Override
    public boolean prevOption() {
        int subCount = billBody.getSubSubjectList().size();
        if (subCount <= 1 || scrollY <= 0) {
            return false;
        } else {
            scrollY--;
            buildTabs();
            updateScoreText();
            return true;
        }
    }

    /**
     * Stamping is allowed only while the stem panel is fully closed; otherwise a toast asks the
     * user to close it first.
     */
    public void applySign(SignData signData) {
        if (slidingLayout.getStatus() != SlidingDragLayout.Status.Close) {
            ToastUtil.showShortToast("请先关闭题干后再进行盖章操作");
        } else {
            billView.startSign(signData);
        }
    }

}

/*
 * Shows a composite subject whose body is a comma-separated list of sub-subject server ids. Each
 * id is loaded from the database into its own SubjectData and shown as one page of a ViewPager2
 * inside a SlidingPanel, with the parent's question text in the body container. Tabs and pages are
 * kept in step in both directions: choosing a tab moves the pager, and a page change checks the
 * matching radio button. Most input, key, score, reset and answer calls are forwarded to
 * ComprehensiveSubjectAdapter for the selected tab's child, often together with the base class.
 * buildBody relies on the pager and adapter that initViews creates.
 */
package app.subject.view2;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.subject.comprehensive.ComprehensiveSubjectAdapter;
import app.subject.view.BaseSubjectView;
import app.text.NewlineUnescaper;
import app.ui.dimen.AppLayout;

import com.alibaba.fastjson.JSON;
import com.edu.framework.db.dao.SubjectDao;
import com.edu.framework.db.dao.SubjectGroupDao;
import com.edu.framework.db.data.subject.BaseBodyData;
import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.subject.SubjectEntity;
import com.edu.framework.db.entity.subject.SubjectGroupEntity;
import com.edu.framework.db.entity.subject.UserAnswerEntity;
import com.edu.framework.util.DurationFormatUtil;
import com.edu.framework.util.LogUtils;
import com.edu.libsubject.core.impl.common.ContentChangeListener;
import com.edu.libsubject.core.impl.comprehensive.data.ComprehensiveBodyData;
import com.edu.libsubject.core.view.sliding.SlidingPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合题
 */
public class ComprehensiveSubjectView extends BaseSubjectView implements ContentChangeListener {

    private ViewPager2 subjectPager;
    /**
     * Either parsed from the sub-subject ids or taken from subjectData.bodyData; once built it is
     * stored back there, so later builds reuse it instead of querying the database again.
     */
    private ComprehensiveBodyData comprehensiveBody;
    private ComprehensiveSubjectAdapter pagerAdapter;
    /**
     * Both DAOs are assigned in buildBody before parseSubSubjects runs, because that method reads
     * through them.
     */
    private SubjectDao subjectDao;
    private SubjectGroupDao subjectGroupDao;

    public ComprehensiveSubjectView(Context context, SubjectData subjectData, int mode) {
        super(context, subjectData, mode);
    }

    /**
     * Opens the slider and refreshes the picture browser, which buildBody filled with the analysis
     * list from the subject's remark.
     */
    private void onBadgeClick(View view) {
        slidingLayout.open();
        picBrowseView.refresh();
    }

    /**
     * After the base class writes the score, any sub-answer whose state is 4 replaces the label
     * with the total score plus the pending-marking suffix. For example, a total of 7.5 gives
     * "得7.5分 /待批阅".
     */
    @Override
    protected void showScore() {
        super.showScore();
        List<SubjectData> subSubjectList = comprehensiveBody.getSubSubjectList();
        if (subSubjectList != null) {
            for (SubjectData subjectData : subSubjectList) {
                UserAnswerEntity userAnswerEntity = subjectData.userAnswerEntity;
                if (userAnswerEntity != null) {
                    int state = userAnswerEntity.state;
                    if (state == 4) {
                        userScoreView.setText("得" + DurationFormatUtil.formatOneDecimal(userAnswer.uScore) + "分 /待批阅");
                    }
                }
            }
        }
    }

    @Override
    protected void disableInput() {
        pagerAdapter.revealAllAnswers();
    }

    @Override
    protected List<String> getTabList() {
        // Produces one label per sub-subject from its 1-based index and score. The second
        // sub-subject worth 5 becomes "子题2(5分)", and a sub-subject whose entity could not be
        // loaded shows 0 points.
        List<String> labels = new ArrayList<>(comprehensiveBody.getSubSubjectList().size());
        for (SubjectData subjectData : comprehensiveBody.getSubSubjectList()) {
            labels.add("子题" + subjectData.index + "(" + (subjectData.subjectEntity == null ? 0 : subjectData.subjectEntity.score) + "分)");
        }
        return labels;
    }

    @Override
    protected void enableInput() {
        pagerAdapter.recycleAllChildren();
    }

    @Override
    public boolean handleSubjectKey(int keyCode, KeyEvent keyEvent) {
        return pagerAdapter.onChildKeyMultiple(this.selectedTab, keyCode, keyEvent);
    }

    @Override
    protected boolean hasAnswer(boolean checkAll) {
        // The adapter decides whether the children hold answers and writes the combined state into
        // userAnswer.
        return pagerAdapter.collectAnswerState(checkAll, userAnswer);
    }

    @Override
    protected void initViews() {
        // The panel and pager are created before super.initViews(). questionButton and
        // slidingLayout are used only after that call has run.
        slideCallback = new SlidingPanel(context);
        removeAllViews();
        addView(slideCallback, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The fixed part of the panel holds the comprehensive layout, the slider holds its own
        // layout, and the sliding part holds the pager.
        slideCallback.setUnSlideableContent(View.inflate(context, AppLayout.layout_subject_comprehensive, null));
        slideCallback.setSliderContent(View.inflate(context, AppLayout.layout_comprehensive_slider, null));
        subjectPager = new ViewPager2(context);
        slideCallback.setSlideableContent(subjectPager);
        pagerAdapter = new ComprehensiveSubjectAdapter(context, mode);
        subjectPager.setAdapter(pagerAdapter);
        subjectPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Each page position is mapped to the tab child at the same position, so tabGroup
                // needs at least as many RadioButton children as there are pages.
                super.onPageSelected(position);
                ((RadioButton) tabGroup.getChildAt(position)).setChecked(true);
            }
        });
        super.initViews();
        slidingLayout.setBadgeView(questionButton);
        questionButton.setOnClickListener(view -> {
            onBadgeClick(view);
        });
    }

    @Override
    protected void buildBody() {
        subjectDao = EduDatabase.getSingleton().subjectDao();
        subjectGroupDao = EduDatabase.getSingleton().subjectGroupDao();
        BaseBodyData bodyData = subjectData.bodyData;
        if (bodyData == null) {
            if (comprehensiveBody == null) {
                comprehensiveBody = new ComprehensiveBodyData();
            }
            comprehensiveBody.setSubSubjectList(parseSubSubjects());
            subjectData.bodyData = comprehensiveBody;
        } else {
            comprehensiveBody = (ComprehensiveBodyData) bodyData;
        }
        // An off-screen limit of 1 keeps the neighbouring pages built. It is only set when there
        // is at least one page.
        int size = comprehensiveBody.getSubSubjectList().size();
        if (size > 0) {
            subjectPager.setOffscreenPageLimit(1);
        }
        // Swiping is disabled, so pages change only through onTabSelected calling setCurrentItem.
        subjectPager.setUserInputEnabled(false);
        pagerAdapter.setDatas(comprehensiveBody.getSubSubjectList());
        TextView questionText = new TextView(context);
        questionText.setText(NewlineUnescaper.unescapeNewlines(subjectData.subjectEntity.question));
        questionText.setPadding(10, 10, 10, 10);
        questionText.setTextSize(18);
        bodyContainer.addView(questionText);
        String analysis = subjectData.subjectEntity.remark;
        // The remark is parsed as a JSON array of strings. If it parses to null or an empty list,
        // the method returns early and leaves the button's visibility as it was.
        if (!TextUtils.isEmpty(analysis)) {
            List<String> analyses = JSON.parseArray(analysis, String.class);
            if (analyses == null || analyses.size() <= 0) {
                return;
            }
            questionButton.setVisibility(View.VISIBLE);
            picBrowseView.setQuestions(0, null, null, analyses);
        } else {
            questionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // First the panel is released and the adapter's views are cleared, then every child is
        // detached from this view.
        if (slideCallback != null) {
            slideCallback.release();
        }
        if (pagerAdapter != null) {
            pagerAdapter.clearViews();
        }
        removeAllViews();
    }

    @Override
    protected void focusPicBrowse() {

    }

    @Override
    protected void applyState(boolean enableEdit, boolean refreshView) {
        pagerAdapter.setChildrenFlags(enableEdit, refreshView);
    }

    @Override
    public void reset() {
        // Child items are reset before the base class resets shared state.
        pagerAdapter.resetAllItems();
        super.reset();
    }

    @Override
    public void setChoosePicPath(ArrayList<String> paths) {
        // The chosen pictures go to the selected tab's child as well as to the base class.
        pagerAdapter.setChildPicPaths(selectedTab, paths);
        super.setChoosePicPath(paths);
    }

    @Override
    public void handleShortcut(int type, int keyCode) {
        super.handleShortcut(type, keyCode);
        // Types 7 and 2 pass the key to the selected child's selection handler. Type 5 slides the
        // panel up or down only for the up and down D-pad keys, and any other key code does
        // nothing.
        if (type == 7) {
            pagerAdapter.setChildSelection(this.selectedTab, type, keyCode);
        } else if (type == 2) {
            pagerAdapter.setChildSelection(this.selectedTab, type, keyCode);
        } else if (type == 5) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                slideCallback.slideUp();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                slideCallback.slideDown();
            }
        }
    }

    @Override
    protected void onTabSelected(int index, boolean isLocked) {
        super.onTabSelected(index, isLocked);
        // The pager jumps to the page without animation and the child on that page is made
        // editable. Any tab change also flags the answer for saving.
        subjectPager.setCurrentItem(index, false);
        pagerAdapter.setChildEditable(index, true, 0);
        needSave = true;
    }

    @Override
    public boolean handleChildKey(int keyCode, KeyEvent event) {
        return pagerAdapter.onChildKeyUp(selectedTab, keyCode, event);
    }

    @Override
    public float getScore() {
        // The adapter's total of the children's scores is written into userAnswer before the base
        // class computes the result, so the base value reflects every sub-subject.
        userAnswer.uScore = pagerAdapter.getTotalScore();
        return super.getScore();
    }

    @Override
    public boolean prevOption() {
        // If the child reports true, the key is treated as handled and the base navigation is
        // skipped. nextOption follows the same pattern using isItemAnswered.
        if (pagerAdapter.isChildSelectable(selectedTab)) {
            return true;
        }
        return super.prevOption();
    }

    @Override
    public boolean handleExtraKey(int keyCode, KeyEvent keyEvent) {
        return pagerAdapter.onChildKeyDown(selectedTab, keyCode, keyEvent);
    }

    @Override
    public void saveAnswer() {
        try {
            // Any exception thrown by either step is printed and swallowed, so callers never see a
            // failed save.
            pagerAdapter.clearAllAnswers();
            super.saveAnswer();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean nextOption() {
        if (pagerAdapter.isItemAnswered(selectedTab)) {
            return true;
        }
        return super.nextOption();
    }

    private List<SubjectData> parseSubSubjects() {
        List<SubjectData> list = new ArrayList<>();
        // For a body of "a,b,c", three SubjectData objects are created with indices 1, 2 and 3.
        // Each shares the parent's recordId and is marked as a child subject.
        String subIds = this.subjectData.subjectEntity.body;
        String[] ids = subIds.split(",");
        int i = 1;
        for (String id : ids) {
            SubjectEntity subjectEntity = subjectDao.getByServerId(id);
            SubjectData subjectData = new SubjectData();
            subjectData.index = i++;
            subjectData.subjectEntity = subjectEntity;
            subjectData.recordId = this.subjectData.recordId;
            subjectData.isChildSubject = true;
            // Stored answers are looked up only when the parent already has an answer entity. Each
            // matching group row is copied into a new UserAnswerEntity, and that entity's recordId
            // is taken from the row's hwContentId.
            if (this.subjectData.userAnswerEntity != null) {
                LogUtils.logDebugWithTag("综合题parseSubjectData：", this.subjectData.recordId + "-----" + id);
                SubjectGroupEntity subjectGroupEntity = subjectGroupDao.getByNodeIdAndSubjectId(this.subjectData.recordId, id);
                if (subjectGroupEntity != null) {
                    UserAnswerEntity entity = new UserAnswerEntity();
                    entity.recordId = subjectGroupEntity.hwContentId;
                    entity.subjectId = subjectGroupEntity.subjectId;
                    entity.uAnswer = subjectGroupEntity.uAnswer;
                    entity.uScore = subjectGroupEntity.uScore;
                    entity.state = subjectGroupEntity.state;
                    entity.useTime = subjectGroupEntity.useTime;
                    subjectData.userAnswerEntity = entity;
                }
            }
            list.add(subjectData);
        }
        return list;
    }

    @Override
    public void onContentChanged() {

    }

    @Override
    public void showAnswer() {
        super.showAnswer();
        pagerAdapter.refreshAllChildren();
    }

    @Override
    public void applyRAnswer() {
        super.applyRAnswer();
        pagerAdapter.updateAllChildStates();
    }
}

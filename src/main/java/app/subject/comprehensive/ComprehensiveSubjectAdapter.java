/*
 * Builds one page view per question up front, shows those pages as adapter rows, and passes
 * actions on to them. setDatas stores the list and builds the parallel itemViews list, where index
 * i holds the page for subjects.get(i). Only then does it hand the data to the base adapter, whose
 * convert attaches the prebuilt page for each row. Every per-page method skips placeholder pages
 * and casts the rest to BaseSubjectView for type 8 or to BaseSubject otherwise. itemViews stays
 * null until setDatas runs, so methods that read itemViews.size() or loop over subjects need it
 * called first.
 */
package app.subject.comprehensive;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.ui.dimen.AppLayout;
import app.ui.dimen.ViewIds;
import app.subject.view.BaseSubject;
import app.subject.view.BaseSubjectView;
import app.subject.view.SubjectPage;
import app.subject.view2.BlankSubject;
import app.subject.view2.ChoiceSubject;
import app.subject.view2.ChoiceSubjectView;
import app.subject.view2.EntrySubjectView;
import app.subject.view2.EssaySubject;
import app.subject.view2.FlaggedChoiceView;
import app.subject.view2.PlaceholderTextView;
import app.subject.view2.ReadingSubject;
import app.subject.view2.SblankSubject;
import app.subject.view2.SimpleAnswerSubject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.db.entity.subject.UserAnswerEntity;
import com.edu.framework.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合答题题目适配器
 */
public class ComprehensiveSubjectAdapter extends BaseQuickAdapter<SubjectData, BaseViewHolder> {
    /**
     * The same list reference is handed to setNewData in setDatas, and its size bounds every loop
     * below.
     */
    private List<SubjectData> subjects;
    /**
     * Index-aligned with subjects because initItemViews builds it in the same order, so page i
     * always belongs to subject i. clearViews empties it without touching subjects.
     */
    private List<View> itemViews;
    /**
     * Passed unchanged to every page constructor in getSubjectView.
     */
    private int mode;
    private Context context;

    /**
     * subjects is still null at this point, so initItemViews returns at once and the pages are
     * built only later, by setDatas.
     */
    public ComprehensiveSubjectAdapter(Context context, int mode) {
        super(AppLayout.item_subject_comprehensive);
        this.context = context;
        this.mode = mode;
        initItemViews();
    }

    /**
     * Rebuilds the whole page list and discards earlier pages. A null subjects list keeps the
     * previous itemViews, and an empty list yields an empty one.
     */
    private void initItemViews() {
        if (subjects == null) {
            return;
        }
        itemViews = new ArrayList<>(subjects.size());
        for (int i = 0; i < subjects.size(); i++) {
            itemViews.add(getSubjectView(subjects.get(i)));
        }
    }

    /**
     * Maps the question type to a page class. Types 1, 2, 3, 4, 5, 6, 8 and 10 have pages, and any
     * other type (for example 7) becomes a placeholder that shows the type and the data. Null data
     * or a null entity also yields a placeholder, which is why the other methods may read
     * subjectEntity once their placeholder check has passed.
     */
    private View getSubjectView(SubjectData subjectData) {
        SubjectPage subjectView = null;
        if (subjectData == null || subjectData.subjectEntity == null) {
            subjectView = getErrorView("题目数据为空,无法显示:" + subjectData);
            return subjectView.getView();
        }
        int type = subjectData.subjectEntity.type;
        if (type == 1) {
            subjectView = new ChoiceSubject(context, subjectData, mode);
        } else if (type == 2) {
            subjectView = new ChoiceSubjectView(context, subjectData, mode);
        } else if (type == 3) {
            subjectView = new FlaggedChoiceView(context, subjectData, mode);
        } else if (type == 4) {
            subjectView = new SblankSubject(context, subjectData, mode);
        } else if (type == 10) {
            subjectView = new BlankSubject(context, subjectData, mode);
        } else if (type == 5) {
            // Type 5 splits on scoreRule: 1 gives the essay page and any other value gives the
            // short-answer page.
            subjectView = subjectData.subjectEntity.scoreRule == 1 ?
                    new EssaySubject(context, subjectData, mode) :
                    new SimpleAnswerSubject(context, subjectData, mode);
        } else if (type == 8) {
            subjectView = new EntrySubjectView(context, subjectData, mode);
        } else if (type == 6) {
            subjectView = new ReadingSubject(context, subjectData, mode);
        }else {
            subjectView = getErrorView("抱歉,暂不支持该题型:" + type + "," + subjectData);
        }
        // The other methods test this View with instanceof PlaceholderTextView and cast it to
        // BaseSubjectView or BaseSubject. Those tests and casts hold only if getView returns the
        // page object itself.
        return subjectView.getView();
    }

    /**
     * Logs the message as an error and wraps the same text in a placeholder page that displays it.
     */
    private SubjectPage getErrorView(String text) {
        LogUtils.logError(text);
        return new PlaceholderTextView(context, text);
    }

    /**
     * Only type 8 pages answer here, through nextOption. Any other type, a placeholder or an empty
     * page list gives false. The index must lie within subjects, because the size checks only rule
     * out empty lists.
     */
    public boolean isItemAnswered(int currentPageIndex) {
        if (itemViews != null && itemViews.size() > 0
                && subjects != null && subjects.size() > 0) {
            // The placeholder test comes before the subjectEntity read, so a page built for a null
            // entity is rejected before that entity would be dereferenced.
            if (subjects.get(currentPageIndex) != null && !(itemViews.get(currentPageIndex) instanceof PlaceholderTextView) &&
                    subjects.get(currentPageIndex).subjectEntity.type == 8) {
                BaseSubjectView itemView = (BaseSubjectView) itemViews.get(currentPageIndex);
                return itemView.nextOption();
            }
        }
        return false;
    }

    /**
     * Type 8 page views are driven through BaseSubjectView and all others through BaseSubject.
     * Each page view must therefore match the cast its type selects, and the same split recurs in
     * every method below; placeholder pages are left alone.
     */
    public void setChildSelection(int adapterPosition, int subChildPosition, int position) {
        // itemViews.size() is read without a null check, so setDatas must have run before this is
        // called.
        if (subjects.get(adapterPosition) != null && itemViews.size() != 0
                && !(itemViews.get(adapterPosition) instanceof PlaceholderTextView)) {
            if (subjects.get(adapterPosition).subjectEntity.type == 8) {
                BaseSubjectView itemView = (BaseSubjectView) itemViews.get(adapterPosition);
                itemView.handleShortcut(subChildPosition, position);
            } else {
                BaseSubject itemView = (BaseSubject) itemViews.get(adapterPosition);
                itemView.handleShortcut(subChildPosition, position);
            }
        }
    }

    /**
     * The argument is used as a page index. For a type 8 page the result of prevOption is
     * returned, and otherwise false.
     */
    public boolean isChildSelectable(int childItemCount) {
        if (itemViews != null && itemViews.size() > 0
                && subjects != null && subjects.size() > 0) {
            if (subjects.get(childItemCount) != null && !(itemViews.get(childItemCount) instanceof PlaceholderTextView) &&
                    subjects.get(childItemCount).subjectEntity.type == 8) {
                BaseSubjectView itemView = (BaseSubjectView) itemViews.get(childItemCount);
                return itemView.prevOption();
            }
        }
        return false;
    }

    /**
     * 重置
     */
    public void resetAllItems() {
        // Placeholder pages (no data, no entity or an unsupported type) are skipped, here and in
        // all the loops below.
        for (int i = 0; i < subjects.size(); i++) {
            if (itemViews.get(i) instanceof PlaceholderTextView) {
                continue;
            }
            if (subjects.get(i).subjectEntity.type == 8) {
                BaseSubjectView itemView = (BaseSubjectView) itemViews.get(i);
                itemView.reset();
            } else {
                BaseSubject itemView = (BaseSubject) itemViews.get(i);
                itemView.reset();
            }
        }
    }

    /**
     * Calls saveAnswer on each non-placeholder page, whichever of the two page kinds it is.
     */
    public void clearAllAnswers() {
        for (int i = 0; i < subjects.size(); i++) {
            if (itemViews.get(i) instanceof PlaceholderTextView) {
                continue;
            }
            if (subjects.get(i).subjectEntity.type == 8) {
                BaseSubjectView itemView = (BaseSubjectView) itemViews.get(i);
                itemView.saveAnswer();
            } else {
                BaseSubject itemView = (BaseSubject) itemViews.get(i);
                itemView.saveAnswer();
            }
        }
    }

    /**
     * Only types 5 and 6 accept picture paths, and both are driven as BaseSubject. Other types and
     * placeholders ignore the call.
     */
    public void setChildPicPaths(int position, ArrayList<String> imagePaths) {
        if (subjects.get(position) != null && itemViews.size() != 0 &&
                !(itemViews.get(position) instanceof PlaceholderTextView) &&
                (subjects.get(position).subjectEntity.type == 6
                        || subjects.get(position).subjectEntity.type == 5)) {
            BaseSubject itemView = (BaseSubject) itemViews.get(position);
            itemView.setChoosePicPath(imagePaths);
        }
    }

    /**
     * Passes the editable flag and the direction to the page's focusTab, for both page kinds.
     */
    public void setChildEditable(int position, boolean editable, int direction) {
        if (subjects.get(position) != null && itemViews.size() != 0
                && !(itemViews.get(position) instanceof PlaceholderTextView)) {
            if (subjects.get(position).subjectEntity.type == 8) {
                BaseSubjectView itemView = (BaseSubjectView) itemViews.get(position);
                itemView.focusTab(editable, direction);
            } else {
                BaseSubject itemView = (BaseSubject) itemViews.get(position);
                itemView.focusTab(editable, direction);
            }
        }
    }

    /**
     * Calls showAnswer on every non-placeholder page.
     */
    public void refreshAllChildren() {
        for (int i = 0; i < subjects.size(); i++) {
            if (itemViews.get(i) instanceof PlaceholderTextView) {
                continue;
            }
            if (subjects.get(i).subjectEntity.type == 8) {
                BaseSubjectView itemView = (BaseSubjectView) itemViews.get(i);
                itemView.showAnswer();
            } else {
                BaseSubject itemView = (BaseSubject) itemViews.get(i);
                itemView.showAnswer();
            }
        }
    }

    /**
     * Calls applyRAnswer on every non-placeholder page.
     */
    public void updateAllChildStates() {
        for (int i = 0; i < subjects.size(); i++) {
            if (itemViews.get(i) instanceof PlaceholderTextView) {
                continue;
            }
            if (subjects.get(i).subjectEntity.type == 8) {
                BaseSubjectView itemView = (BaseSubjectView) itemViews.get(i);
                itemView.applyRAnswer();
            } else {
                BaseSubject itemView = (BaseSubject) itemViews.get(i);
                itemView.applyRAnswer();
            }
        }
    }

    /**
     * Sums getScore over the non-placeholder pages, and placeholders add nothing. Pages scoring 2
     * and 1.5 plus one placeholder give a total of 3.5.
     */
    public float getTotalScore() {
        float score = 0;
        for (int i = 0; i < subjects.size(); i++) {
            if (itemViews.get(i) instanceof PlaceholderTextView) {
                continue;
            }
            score += subjects.get(i).subjectEntity.type == 8 ?
                    ((BaseSubjectView)
                            itemViews.get(i)).getScore() : ((BaseSubject) itemViews.get(i)).getScore();
        }
        return score;
    }

    /**
     * Empties the cached pages but leaves subjects as it is. setDatas builds them again.
     */
    public void clearViews() {
        if (itemViews != null) {
            itemViews.clear();
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, SubjectData item) {
        // Rows are recycled, so the container may still hold the page of another position.
        // Removing it first leaves only one page in each row. The page is looked up by adapter
        // position, which must be within itemViews.
        RelativeLayout ryContainer = (RelativeLayout) helper.getView(ViewIds.subject_parent);
        ryContainer.removeAllViews();
        ryContainer.addView(itemViews.get(helper.getAdapterPosition()),
                new RelativeLayout
                        .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Type 8 pages get disableAnswer and all other pages get openEditor.
     */
    public void revealAllAnswers() {
        for (int i = 0; i < subjects.size(); i++) {
            if (itemViews.get(i) instanceof PlaceholderTextView) {
                continue;
            }
            if (subjects.get(i).subjectEntity.type == 8) {
                BaseSubjectView itemView = (BaseSubjectView) itemViews.get(i);
                itemView.disableAnswer();
            } else {
                BaseSubject itemView = (BaseSubject) itemViews.get(i);
                itemView.openEditor();
            }
        }
    }

    /**
     * The order matters: the pages must exist before setNewData triggers binding, because convert
     * only looks them up in itemViews.
     */
    public void setDatas(List<SubjectData> list) {
        subjects = list;
        initItemViews();
        setNewData(list);
    }

    /**
     * Type 8 pages get reEnableInput and all other pages get closeEditor.
     */
    public void recycleAllChildren() {
        for (int i = 0; i < subjects.size(); i++) {
            if (itemViews.get(i) instanceof PlaceholderTextView) {
                continue;
            }
            if (subjects.get(i).subjectEntity.type == 8) {
                BaseSubjectView itemView = (BaseSubjectView) itemViews.get(i);
                itemView.reEnableInput();
            } else {
                BaseSubject itemView = (BaseSubject) itemViews.get(i);
                itemView.closeEditor();
            }
        }
    }

    /**
     * Outside a submission nothing is counted or written, and false is returned. Otherwise each
     * non-placeholder page reports whether it holds an answer, through checkAnswer for type 8 and
     * getChildUAnswer for the others.
     */
    public boolean collectAnswerState(boolean isSubmission, UserAnswerEntity userAnswerEntity) {
        if (!isSubmission) {
            return false;
        }
        int doneCount = 0;
        for (int i = 0; i < subjects.size(); i++) {
            if (itemViews.get(i) instanceof PlaceholderTextView) {
                continue;
            }
            boolean isAnswer = subjects.get(i).subjectEntity.type == 8 ?
                    ((BaseSubjectView) itemViews.get(i)).
                            checkAnswer(isSubmission) : ((BaseSubject) itemViews.get(i)).
                    getChildUAnswer();
            if (isAnswer) {
                doneCount++;
            }
        }
        // totalSubCount includes placeholders. With four subjects, one placeholder and two
        // answered pages, doneSubCount is 2, totalSubCount is 4 and the method returns true.
        if (userAnswerEntity != null) {
            userAnswerEntity.doneSubCount = doneCount;
            userAnswerEntity.totalSubCount = subjects.size();
        }
        // True once at least one page counts as answered. The count is computed even when no
        // entity is given.
        return doneCount > 0 ? true : false;
    }

    /**
     * Key events are routed by type. When no views are built, or the page is a placeholder, the key
     * is reported as not handled.
     * position must be within subjects.
     */
    public boolean onChildKeyDown(int position, int keyCode, KeyEvent keyEvent) {
        if (subjects.get(position) != null && itemViews.size() != 0
                && !(itemViews.get(position) instanceof PlaceholderTextView)) {
            if (subjects.get(position).subjectEntity.type == 8) {
                BaseSubjectView itemView = (BaseSubjectView) itemViews.get(position);
                return itemView.handleExtraKey(keyCode, keyEvent);
            } else {
                BaseSubject itemView = (BaseSubject) itemViews.get(position);
                return itemView.handlePicKey(keyCode, keyEvent);
            }
        } else {
            return false;
        }
    }

    /**
     * Key-up goes to handleDpadKey on type 8 pages and to handleNavigationKey on the others.
     * Placeholders and an empty page list give false.
     */
    public boolean onChildKeyUp(int position, int keyCode, KeyEvent keyEvent) {
        if (subjects.get(position) != null && itemViews.size() != 0
                && !(itemViews.get(position) instanceof PlaceholderTextView)) {
            if (subjects.get(position).subjectEntity.type == 8) {
                BaseSubjectView itemView = (BaseSubjectView) itemViews.get(position);
                return itemView.handleDpadKey(keyCode, keyEvent);
            } else {
                BaseSubject itemView = (BaseSubject) itemViews.get(position);
                return itemView.handleNavigationKey(keyCode, keyEvent);
            }
        } else {
            return false;
        }
    }

    /**
     * Repeated keys are routed the same way: handleTabKey for type 8 pages and handlePicFocusKey
     * for the others.
     */
    public boolean onChildKeyMultiple(int position, int keyCode, KeyEvent keyEvent) {
        if (subjects.get(position) != null && itemViews.size() != 0
                && !(itemViews.get(position) instanceof PlaceholderTextView)) {
            if (subjects.get(position).subjectEntity.type == 8) {
                BaseSubjectView itemView = (BaseSubjectView) itemViews.get(position);
                return itemView.handleTabKey(keyCode, keyEvent);
            } else {
                BaseSubject itemView = (BaseSubject) itemViews.get(position);
                return itemView.handlePicFocusKey(keyCode, keyEvent);
            }
        } else {
            return false;
        }
    }

    /**
     * Type 8 pages take both flags through updateState, and the others take them through
     * setEditorState.
     */
    public void setChildrenFlags(boolean mIsEditable, boolean isHandwriteAllowed) {
        for (int i = 0; i < subjects.size(); i++) {
            if (itemViews.get(i) instanceof PlaceholderTextView) {
                continue;
            }
            if (subjects.get(i).subjectEntity.type == 8) {
                BaseSubjectView itemView = (BaseSubjectView) itemViews.get(i);
                itemView.updateState(mIsEditable, isHandwriteAllowed);
            } else {
                BaseSubject itemView = (BaseSubject) itemViews.get(i);
                itemView.setEditorState(mIsEditable, isHandwriteAllowed);
            }
        }
    }
}

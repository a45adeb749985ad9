/*
 * Shows one question as a page: when its view is created, it picks a question view class from the
 * question's type, builds it with the stored data and mode, and attaches the listener. Lifecycle
 * callbacks mostly log; onPause, onResume and onDestroy forward to the built page, and onPause
 * also saves the answer. A needsLoad flag makes lazyLoad run once on the first resume after each
 * view creation. The view is always built in onCreateView, so getQuestionView returns null before
 * that.
 */
package com.edu.libsubject.content;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.subject.view.SubjectListener;
import app.subject.view.SubjectPage;
import app.subject.view.SubjectTypeNames;
import app.subject.view2.BillSubject;
import app.subject.view2.BlankSubject;
import app.subject.view2.ChoiceSubject;
import app.subject.view2.ChoiceSubjectView;
import app.subject.view2.ComprehensiveSubjectView;
import app.subject.view2.EntrySubjectView;
import app.subject.view2.EssaySubject;
import app.subject.view2.FlaggedChoiceView;
import app.subject.view2.PlaceholderTextView;
import app.subject.view2.ReadingSubject;
import app.subject.view2.SblankSubject;
import app.subject.view2.SimpleAnswerSubject;

import com.edu.framework.db.data.subject.SubjectData;
import com.edu.framework.util.LogUtils;

/**
 * 试题fragment
 */
public class QuestionFragment extends Fragment {
    /**
     * Set only by newInstance; cleared to null when the question type is unsupported, so later log
     * lines print null.
     */
    private SubjectData subjectData;
    private SubjectPage questionView;            //试题View
    /**
     * Passed unchanged to the constructor of every question view.
     */
    private int mode;
    private SubjectListener listener;
    /**
     * Starts true and is set back to true in onDestroyView, so the first onResume after each view
     * creation calls lazyLoad exactly once.
     */
    private boolean needsLoad = true;     //是否需要加载

    /**
     * Missing data or a missing subjectEntity gives the empty-data placeholder; otherwise the type
     * picks the page class, and any other type value gives the unsupported-type placeholder.
     */
    private View createQuestionView() {
        if (subjectData != null && subjectData.subjectEntity != null) {
            int type = subjectData.subjectEntity.type;
            if (type == SubjectTypeNames.SUBJECT_TYPE_SELECTION) {
                questionView = new ChoiceSubject(getContext(), subjectData, mode);
            } else if (type == SubjectTypeNames.SUBJECT_TYPE_MULTIPLE) {
                questionView = new ChoiceSubjectView(getContext(), subjectData, mode);
            } else if (type == SubjectTypeNames.SUBJECT_TYPE_JUDGEMENT) {
                questionView = new FlaggedChoiceView(getContext(), subjectData, mode);
            } else if (type == SubjectTypeNames.SUBJECT_TYPE_GAP_FILLING) {
                questionView = new SblankSubject(getContext(), subjectData, mode);
            } else if (type == SubjectTypeNames.SUBJECT_TYPE_GAP_FILLING_CHINESE) {
                questionView = new BlankSubject(getContext(), subjectData, mode);
            } else if (type == SubjectTypeNames.SUBJECT_TYPE_SHORT_ANSWER) {
                // Short answers split on scoreRule: 1 builds EssaySubject, and every other value
                // builds SimpleAnswerSubject.
                if (1 == subjectData.subjectEntity.scoreRule) {
                    questionView = new EssaySubject(getContext(), subjectData, mode);
                } else {
                    questionView = new SimpleAnswerSubject(getContext(), subjectData, mode);
                }
            } else if (type == SubjectTypeNames.SUBJECT_TYPE_TABS){
                questionView = new EntrySubjectView(getContext(), subjectData, mode);
            }else if (type == SubjectTypeNames.SUBJECT_TYPE_VOUCHER) {
                questionView = new BillSubject(getContext(), subjectData, mode);
            } else if (type == SubjectTypeNames.SUBJECT_TYPE_COMPLEX) {
                questionView = new ComprehensiveSubjectView(getContext(), subjectData, mode);
            } else if (type == SubjectTypeNames.SUBJECT_TYPE_CALCULATION) {
                questionView = new ReadingSubject(getContext(), subjectData, mode);
            } else {
                // The message carries the raw type number and the data, and it is logged before
                // the data field is cleared.
                questionView = createErrorView("抱歉,暂不支持该题型:" + type + "," + subjectData);
                subjectData = null;
            }
        } else {
            questionView = createErrorView("题目数据为空,无法显示:" + subjectData);
            // Returns early, so this placeholder never receives the listener, unlike the
            // unsupported-type placeholder.
            return questionView.getView();
        }
        // The listener must be set through setListener before onCreateView; a later setListener
        // does not reach a page that already exists.
        questionView.setSubjectListener(listener);
        return questionView.getView();
    }

    /**
     * Logs the message as an error and returns a page that only shows that same text.
     */
    private SubjectPage createErrorView(String message) {
        LogUtils.logError(message);
        return new PlaceholderTextView(getContext(), message);
    }


    /**
     * Data and mode are kept only in fields, not in the arguments Bundle. A fragment that the
     * framework re-creates with the no-arg constructor therefore starts with null data and shows
     * the empty-data placeholder.
     */
    public static QuestionFragment newInstance(SubjectData subjectData, int mode) {
        QuestionFragment partFragment = new QuestionFragment();
        partFragment.subjectData = subjectData;
        partFragment.mode = mode;
        return partFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.logDebug("onActivityCreated " + subjectData);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtils.logDebug("onAttach " + subjectData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logDebug("onCreate " + subjectData);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        LogUtils.logDebug("onCreateView " + subjectData);
        // A new page is built each time the view is created, for example after onDestroyView, so
        // it replaces the earlier one.
        return createQuestionView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the page and its view's drawing cache only when the fragment itself is
        // destroyed, not when just its view goes.
        questionView.onDestroy();
        questionView.getView().destroyDrawingCache();
        LogUtils.logError("onDestroy " + subjectData);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Re-arms lazyLoad for the next view that is created.
        needsLoad = true;
        LogUtils.logError("onDestroyView " + subjectData);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.logDebug("onPause " + subjectData);
        // Pauses the page first and then saves its answer, so the answer is stored each time the
        // fragment leaves the resumed state.
        questionView.onPause();
        questionView.saveAnswer();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logDebug("onResume " + subjectData);
        // Resumes the page before any lazy load, and that load happens only on the first resume of
        // this view.
        questionView.onResume();
        if (needsLoad) {
            lazyLoad();
            needsLoad = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.logDebug("onSaveInstanceState " + subjectData);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.logDebug("onStart " + subjectData);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.logDebug("onViewCreated " + subjectData);
    }

    /**
     * Null until onCreateView has run.
     */
    public SubjectPage getQuestionView() {
        return questionView;
    }

    /**
     * Public so callers can trigger it too; it forwards onStop to the current page.
     */
    public void lazyLoad() {
        questionView.onStop();
        LogUtils.logDebug("---onLazyLoad " + subjectData);
    }

    /**
     * QuestionPagerAdapter calls this right after newInstance, so the listener is in place before
     * the view is built.
     */
    public void setListener(SubjectListener listener) {
        this.listener = listener;
    }

}

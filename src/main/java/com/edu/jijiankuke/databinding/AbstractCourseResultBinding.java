/*
 * Abstract data-binding base for a course result layout. The constructor receives the layout's
 * twenty-one views from CourseResultBinding and keeps eight of them as public final fields; the
 * labels, dividers and containers are accepted but not stored.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.view.SpannableTextView;
import com.edu.framework.view.clickable.EduButton;

public abstract class AbstractCourseResultBinding extends ViewDataBinding {


    public final EduButton btnStart;

    public final RecyclerView rvResultList;

    public final TextView tVEndTime;

    public final TextView tVInfo;

    public final TextView tVSubjectType;

    public final TextView tVTitle;

    public final SpannableTextView tvCount;

    public final SpannableTextView tvScore;

    /**
     * Arguments are positional and many share the TextView type, so a subclass that mixes up two
     * of them still compiles but binds the wrong view. Keep this order in step with the index
     * casts in CourseResultBinding.
     */
    protected AbstractCourseResultBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EduButton btnStart, ConstraintLayout cyView, View inTitle, ConstraintLayout ly
            , RecyclerView rvResultList, ScrollView scrollView, TextView tVEndTime, TextView tVEndTimeToast
            , TextView tVInfo, TextView tVScoreTitle, TextView tVScoreToast, TextView tVSubjectType
            , TextView tVTitle, SpannableTextView tvCount, TextView tvCountTitle, SpannableTextView tvScore
            , TextView tvScoretitle, TextView tvTimeTitle, View viewLine, View viewOne, View viewTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStart = btnStart;
        this.rvResultList = rvResultList;
        this.tVEndTime = tVEndTime;
        this.tVInfo = tVInfo;
        this.tVSubjectType = tVSubjectType;
        this.tVTitle = tVTitle;
        this.tvCount = tvCount;
        this.tvScore = tvScore;
    }


}

/*
 * Abstract data-binding base for a course information layout. ActivityStudyStatisticsBindingImpl
 * resolves the views and hands them to the constructor, which keeps the three SpannableTextView
 * fields for progress, study time and watch count.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.edu.framework.view.SpannableTextView;

public abstract class AbstractCourseInfoBinding extends ViewDataBinding {


    public final SpannableTextView tvProgress;

    public final SpannableTextView tvStudyTime;

    public final SpannableTextView tvWatchCountInfo;

    /**
     * The title view and the info container are accepted here but not stored.
     */
    protected AbstractCourseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View inTitle, SpannableTextView tvProgress, SpannableTextView tvStudyTime
            , SpannableTextView tvWatchCountInfo, ConstraintLayout viewInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvProgress = tvProgress;
        this.tvStudyTime = tvStudyTime;
        this.tvWatchCountInfo = tvWatchCountInfo;
    }


}

/*
 * Abstract base for the review screen binding. Its constructor receives twenty-one views in a
 * fixed parameter order and hands the binding component, root and local field count to
 * ViewDataBinding. It keeps ten of them as public final fields: the header image, the examination
 * list and its refresh layout, and seven text views. The stored fields are non-null and fixed for
 * the binding's lifetime.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.view.SpannableTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ReviewBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView imgHeader;
    @NonNull
    public final RecyclerView rvExaminationList;
    @NonNull
    public final SmartRefreshLayout srlExamination;
    /**
     * tvAverage and tvCount are SpannableTextView rather than plain TextView, so callers can reach
     * that class's own members.
     */
    @NonNull
    public final SpannableTextView tvAverage;
    @NonNull
    public final SpannableTextView tvCount;
    @NonNull
    public final TextView tvEmigrated;
    @NonNull
    public final TextView tvIntelligentPush;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPastPapers;
    @NonNull
    public final TextView tvReport;

    /**
     * The parameter order here must match the argument order in FragmentReviewBinding's private
     * constructor. Views such as center, line, lyAverage, viewBottom and viewRv are used only
     * inside this constructor and are never stored.
     */
    protected ReviewBindingBase(Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull View center
            , @NonNull View headerBg
            , @NonNull ImageView imgHeader
            , @NonNull View line
            , @NonNull View lineCenter
            , @NonNull LinearLayout lyAverage
            , @NonNull LinearLayout lyCount
            , @NonNull RecyclerView rvExaminationList
            , @NonNull SmartRefreshLayout srlExamination
            , @NonNull SpannableTextView tvAverage
            , @NonNull SpannableTextView tvCount
            , @NonNull TextView tvEmigrated
            , @NonNull TextView tvIntelligentPush
            , @NonNull TextView tvName
            , @NonNull TextView tvPastPapers
            , @NonNull TextView tvReport
            , @NonNull View viewBottom
            , @NonNull ConstraintLayout viewCenter
            , @NonNull ConstraintLayout viewRight
            , @NonNull View viewRv
            , @NonNull View viewTop
    ) {

        super(bindingComponent, root, localFieldCount);
        this.imgHeader = imgHeader;
        this.rvExaminationList = rvExaminationList;
        this.srlExamination = srlExamination;
        this.tvAverage = tvAverage;
        this.tvCount = tvCount;
        this.tvEmigrated = tvEmigrated;
        this.tvIntelligentPush = tvIntelligentPush;
        this.tvName = tvName;
        this.tvPastPapers = tvPastPapers;
        this.tvReport = tvReport;
    }
}

/*
 * Abstract data-binding base for an examination-style screen with a refreshable list, status and
 * score text views, and several placeholder views. A subclass passes every view it mapped into the
 * constructor. The constructor hands the binding component, root and local field count to
 * ViewDataBinding and exposes nine of the views as public final fields. Those fields are non-null
 * and fixed for the binding's lifetime.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.accountant.view.ACTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ExaminationBindingBase extends ViewDataBinding {

    @NonNull
    public final View viewTop;
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final SmartRefreshLayout srlRefresh;
    @NonNull
    public final ACTextView tvCourseName;
    @NonNull
    public final ACTextView tvStatus;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final ACTextView tvScore;
    @NonNull
    public final ACTextView tvDate;

    /**
     * Views arrive in this parameter order, not in layout order. Ten of the nineteen, such as
     * line, imgBack, tvRemark and the empty, loading, network and recycle placeholders, are used
     * only inside this constructor and are never stored.
     */
    protected ExaminationBindingBase(Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull View line
            , @NonNull View viewTop
            , @NonNull ImageView imgBack
            , @NonNull ImageView imgFootHeader
            , @NonNull ImageView imgRight
            , @NonNull View lineRv
            , @NonNull ConstraintLayout clRoot
            , @NonNull RecyclerView rvList
            , @NonNull SmartRefreshLayout srlRefresh
            , @NonNull ACTextView tvCourseName
            , @NonNull ACTextView tvStatus
            , @NonNull TextView tvCount
            , @NonNull ACTextView tvScore
            , @NonNull TextView tvRemark
            , @NonNull ACTextView tvDate
            , @NonNull View viewEmpty
            , @NonNull View viewLoading
            , @NonNull View viewNetwork
            , @NonNull View viewRecycle
    ) {

        // ViewDataBinding must be initialised before the view fields are assigned, because Java
        // requires the super call to come first.
        super(bindingComponent, root, localFieldCount);
        this.viewTop = viewTop;
        this.clRoot = clRoot;
        this.rvList = rvList;
        this.srlRefresh = srlRefresh;
        this.tvCourseName = tvCourseName;
        this.tvStatus = tvStatus;
        this.tvCount = tvCount;
        this.tvScore = tvScore;
        this.tvDate = tvDate;
    }
}

/*
 * Abstract data-binding base for a layout built around a SmartRefreshLayout and a RecyclerView,
 * with a back icon, a submit button and a set of header texts. The constructor stores twelve of
 * the fifteen views it receives; the root layout, viewTop and viewBottom are passed in but not
 * kept.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.view.ExpandableTextView;
import com.edu.framework.view.SpannableTextView;
import com.edu.framework.view.clickable.EduButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AbstractRefreshLayoutBinding extends ViewDataBinding {


    public final ImageView ivBack;

    public final RecyclerView rvContent;

    public final SmartRefreshLayout refreshLayout;

    public final EduButton btnSubmit;

    public final TextView tvTitle;

    public final SpannableTextView tvContent;

    public final ExpandableTextView tvDescription;

    public final TextView tvTime;

    public final TextView tvCountInfo;

    public final TextView tvScoreInfo;

    public final TextView tvName;

    /**
     * This is the only plain View argument that is kept; viewTop and viewBottom are dropped after
     * the super call.
     */
    public final View viewDivider;

    /**
     * Arguments are positional and several neighbours share a type (tvTime, tvCountInfo,
     * tvScoreInfo and tvName; viewTop, viewDivider and viewBottom), so a subclass that passes them
     * in the wrong order still compiles.
     */
    protected AbstractRefreshLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout, ImageView ivBack, View viewTop, RecyclerView rvContent
            , SmartRefreshLayout refreshLayout, EduButton btnSubmit, TextView tvTitle
            , SpannableTextView tvContent, ExpandableTextView tvDescription, TextView tvTime
            , TextView tvCountInfo, TextView tvScoreInfo, TextView tvName, View viewDivider
            , View viewBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.rvContent = rvContent;
        this.refreshLayout = refreshLayout;
        this.btnSubmit = btnSubmit;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvDescription = tvDescription;
        this.tvTime = tvTime;
        this.tvCountInfo = tvCountInfo;
        this.tvScoreInfo = tvScoreInfo;
        this.tvName = tvName;
        this.viewDivider = viewDivider;
    }


}

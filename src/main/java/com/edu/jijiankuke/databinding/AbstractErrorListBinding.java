/*
 * Abstract data-binding base for an error list layout. It holds the included title binding, the
 * content RecyclerView and the tvNoneData and tvTotalCount texts; the two delete buttons are taken
 * as arguments and not kept.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractErrorListBinding extends ViewDataBinding {


    public final ConstraintLayout rootLayout;

    /**
     * ErrorListBinding calls into this binding from executeBindings, hasPendingBindings,
     * invalidateAll and setLifecycleOwner with no null check, so it must be set here.
     */
    public final TitleStyleTwoBinding titleStyleTwo;

    public final RecyclerView rvErrorContentList;

    public final TextView tvNoneData;

    public final TextView tvTotalCount;

    protected AbstractErrorListBinding(Object _bindingComponent, View _root, int _localFieldCount
    , Button btnDelete, Button btnDeleteAll, ConstraintLayout rootLayout, TitleStyleTwoBinding titleStyleTwo
    , RecyclerView rvErrorContentList, TextView tvNoneData, TextView tvTotalCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleStyleTwo = titleStyleTwo;
        this.rvErrorContentList = rvErrorContentList;
        this.tvNoneData = tvNoneData;
        this.tvTotalCount = tvTotalCount;
    }


}

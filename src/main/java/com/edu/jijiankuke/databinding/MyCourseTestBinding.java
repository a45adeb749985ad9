/*
 * Abstract ViewDataBinding base holding a list, its SmartRefreshLayout and a text view as public
 * final fields, each set once by the protected constructor.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class MyCourseTestBinding extends ViewDataBinding {


    public final RecyclerView courseTestList;
    public final SmartRefreshLayout refreshLayout;
    public final TextView noneDataText;

    protected MyCourseTestBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView courseTestList,
                                  SmartRefreshLayout smartRefreshLayout, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        // With MyCourseTestBindingImpl, courseTestList is slot 2 (R.id.rvMyCourseTestList),
        // refreshLayout is slot 1 (R.id.srlMyCourseTest) and noneDataText is slot 3
        // (R.id.tvNoneData).
        this.courseTestList = courseTestList;
        this.refreshLayout = smartRefreshLayout;
        this.noneDataText = textView;
    }

}

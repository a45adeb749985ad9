/*
 * Abstract ViewDataBinding base that exposes a layout's search box, RecyclerView,
 * SmartRefreshLayout, create button and two text views as public final fields. The protected
 * constructor sets each field once from views passed in by position.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.view.clickable.EduButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class CourseThemeBinding extends ViewDataBinding {

    public final EditText searchEdit;
    public final RecyclerView themeList;
    public final SmartRefreshLayout refreshLayout;
    public final EduButton createButton;
    public final TextView noneDataText;
    public final TextView typeText;

    protected CourseThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 EditText editText, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
                                 EduButton button, TextView textView, TextView textView1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchEdit = editText;
        this.themeList = recyclerView;
        this.refreshLayout = smartRefreshLayout;
        this.createButton = button;
        // The two TextView arguments come in the order noneDataText, then typeText.
        // CourseThemeBindingImpl passes slot 6 (R.id.tvNoneData), then slot 2 (R.id.tvType).
        this.noneDataText = textView;
        this.typeText = textView1;
    }

}

/*
 * Abstract base for the task list binding. It keeps the list and its refresh layout as public
 * final fields after passing the binding component, root and local field count to ViewDataBinding.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class TaskListBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    protected TaskListBindingBase(Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull RecyclerView recyclerView
            , @NonNull SmartRefreshLayout refreshLayout
    ) {

        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}

/*
 * Abstract data-binding base for the message list screen, keeping its recycler view,
 * pull-to-refresh layout and empty-state text as public final fields.
 */
package com.edu.message.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class MessageListBaseBinding extends ViewDataBinding {
    public final RecyclerView messageList;
    public final SmartRefreshLayout refreshLayout;
    public final TextView emptyView;

    /**
     * The title view argument is accepted but not stored.
     */
    protected MessageListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View inTitle, RecyclerView messageList, SmartRefreshLayout refreshLayout, TextView emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageList = messageList;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
    }
}

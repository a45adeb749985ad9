/*
 * Exposes a RecyclerView and the SmartRefreshLayout around it as public final fields for data
 * binding. The view a subclass passes as inTitle is accepted but not kept, so it has no field
 * here.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AbstractOnlineBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView onlineList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected AbstractOnlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View inTitle, RecyclerView onlineList, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onlineList = onlineList;
    this.refreshLayout = refreshLayout;
  }
}

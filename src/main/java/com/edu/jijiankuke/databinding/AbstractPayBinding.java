/*
 * Keeps a RecyclerView and its SmartRefreshLayout as public final fields for data binding. The
 * constructor also receives a ConstraintLayout title, three header labels, tvNoneData, inTitle and
 * view2, but stores none of them. Only the list and its refresh wrapper are reachable through this
 * type.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AbstractPayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView payList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected AbstractPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, View inTitle, RecyclerView payList,
      SmartRefreshLayout refreshLayout, TextView tvNoneData, TextView tvPayFor,
      TextView tvPayMoney, TextView tvPayTime, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payList = payList;
    this.refreshLayout = refreshLayout;
  }
}

/*
 * Keeps a RecyclerView and a TextView, exposed as noneDataView, as public final fields, set once
 * by the subclass constructor after it maps the layout. Unlike the other abstract bindings here,
 * it stores every view passed in.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractResListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView resList;

  @NonNull
  public final TextView noneDataView;

  protected AbstractResListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView resList, TextView noneDataView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resList = resList;
    this.noneDataView = noneDataView;
  }
}

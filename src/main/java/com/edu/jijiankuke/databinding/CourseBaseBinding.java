/*
 * Holds a course list layout's RecyclerView and empty-state TextView as final fields, set once
 * from the views a subclass constructor finds; the superclass keeps the root view.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CourseBaseBinding extends ViewDataBinding {
  public final RecyclerView rvList;

  public final TextView tvNoneData;

  protected CourseBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View inTitle, RecyclerView rvList, TextView tvNoneData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.tvNoneData = tvNoneData;
  }
}

/*
 * Holds a typed reference to the task list's RecyclerView as a final field, set once from the list
 * and refresh layout a subclass constructor passes.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class CourseTaskBaseBinding extends ViewDataBinding {
  public final RecyclerView rcCourse;

  protected CourseTaskBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcCourse, SmartRefreshLayout srlTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcCourse = rcCourse;
  }
}

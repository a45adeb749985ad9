/*
 * Abstract binding for the course fragment layout. It holds the title image, the included title
 * layout's binding and the teaching list, and FragmentCourseBindingImpl supplies these from the
 * inflated view tree.
 */
package com.edu.course.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentCourseBinding extends ViewDataBinding {
  public final ImageView imgClassTitle;

  /**
   * Binding of the included title layout; FragmentCourseBindingImpl forwards its refresh calls to
   * it.
   */
  public final LayoutTitleBinding itemTitleLayout;

  public final RecyclerView rvTeaching;

  protected FragmentCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClassTitle, LayoutTitleBinding itemTitleLayout, RecyclerView rvTeaching,
      TextView tvNoneData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClassTitle = imgClassTitle;
    this.itemTitleLayout = itemTitleLayout;
    this.rvTeaching = rvTeaching;
  }
}

/*
 * Holds a no-data layout's empty-state TextView as a final field, set once from the title and text
 * views a subclass constructor passes.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NoDataBaseBinding extends ViewDataBinding {
  public final TextView tvNoData;

  protected NoDataBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View titleView, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNoData = tvNoData;
  }
}

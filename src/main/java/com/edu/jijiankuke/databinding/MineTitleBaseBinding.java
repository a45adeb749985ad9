/*
 * Holds the title bar's management CheckBox and title TextView as final fields, set once from the
 * four views a subclass constructor supplies in a fixed order.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MineTitleBaseBinding extends ViewDataBinding {
  public final CheckBox btnManagement;

  public final TextView tvTitleName;

  protected MineTitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox btnManagement, ImageView imgBack, ImageView imgNettyState, TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnManagement = btnManagement;
    this.tvTitleName = tvTitleName;
  }
}

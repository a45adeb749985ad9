package com.edu.course.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutTitleBinding extends ViewDataBinding {
  public final ImageView imgBack;

  public final TextView tvTitleName;

  public final TextView tvTitleInfo;

  /**
   * The first view argument, imgNettyState, is not kept in a field. Only imgBack, tvTitleName and
   * tvTitleInfo are stored.
   */
  protected LayoutTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgNettyState, ImageView imgBack, TextView tvTitleName, TextView tvTitleInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.tvTitleName = tvTitleName;
    this.tvTitleInfo = tvTitleInfo;
  }
}

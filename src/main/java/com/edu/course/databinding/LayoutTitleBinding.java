/*
 * Abstract binding for the title bar layout. It exposes the back and connection-state images and
 * the title name and info texts, which LayoutTitleBindingImpl passes in.
 */
package com.edu.course.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutTitleBinding extends ViewDataBinding {
  public final ImageView imgBack;

  public final ImageView imgNettyState;

  public final TextView tvTitleName;

  public final TextView tvTitleInfo;

  /**
   * The views come in the order LayoutTitleBindingImpl passes them: imgBack, img_netty_state,
   * tvTitleInfo, tvTitleName.
   */
  protected LayoutTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, ImageView imgNettyState, TextView tvTitleInfo, TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgNettyState = imgNettyState;
    // The fields are assigned by name, so the info-before-name parameter order does not swap them.
    this.tvTitleName = tvTitleName;
    this.tvTitleInfo = tvTitleInfo;
  }
}

/*
 * Abstract binding base that forwards setup to ViewDataBinding and keeps neither the image button
 * nor the text view it is given.
 */
package com.edu.review.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.edu.framework.view.clickable.EduImageButton;

public abstract class TitleBarBindingBase extends ViewDataBinding {
  protected TitleBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      EduImageButton imgBack, TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

/*
 * Abstract binding base for a title layout that keeps only the root ConstraintLayout as a public
 * field; the image button and text view arguments are passed in but not stored.
 */
package com.edu.review.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.edu.framework.view.clickable.EduImageButton;

public abstract class ItemTitleStyleBindingBase extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  protected ItemTitleStyleBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, EduImageButton imgBack, TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}

/*
 * Abstract binding base that only forwards its setup to ViewDataBinding; the LevelLayout argument
 * is accepted, but no field keeps it.
 */
package com.edu.review.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.edu.review.ui.view.LevelLayout;

public abstract class LevelLayoutBindingBase extends ViewDataBinding {
  protected LevelLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LevelLayout levelLayout) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

/*
 * Holds the main screen's FrameLayout container as a final field, set once by a subclass
 * constructor, so screens can reach it without a view lookup.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class MainBaseBinding extends ViewDataBinding {
  public final FrameLayout mainContainer;

  protected MainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mainContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContainer = mainContainer;
  }
}

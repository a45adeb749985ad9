/*
 * Abstract data-binding base for the fixed expandable layout; its constructor receives the
 * layout's child views but forwards only the component, root and local field count to
 * ViewDataBinding.
 */
package com.edu.voucher.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.edu.voucher.view.FixedExpandableContainer;

public abstract class FixedExpandableBinding extends ViewDataBinding {
  protected FixedExpandableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View centerVIew, FixedExpandableContainer fixedExpandableContainer, ImageView image,
      View titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

/*
 * Abstract data-binding base for the voucher content layout; it receives five child views but
 * forwards only the component, root and local field count to ViewDataBinding.
 */
package com.edu.voucher.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class VoucherContentBaseBinding extends ViewDataBinding {
  protected VoucherContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, LinearLayout ly, Space space, View titleBar,
      ConstraintLayout voucherContent) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

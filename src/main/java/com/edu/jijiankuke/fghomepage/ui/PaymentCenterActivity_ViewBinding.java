/*
 * Puts a debounced click listener on the back image that calls the activity's onViewClicked.
 * unbind removes it once and throws IllegalStateException if called again.
 */
package com.edu.jijiankuke.fghomepage.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.jijiankuke.R;

public class PaymentCenterActivity_ViewBinding implements Unbinder {
  private PaymentCenterActivity target;

  private View view1657;

  public PaymentCenterActivity_ViewBinding(final PaymentCenterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    view1657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind fail the null check above.
    target = null;

    view1657.setOnClickListener(null);
    view1657 = null;
  }
}

/*
 * Finds the title TextView for the activity's field and puts a click listener on the back image
 * that calls onViewClicked. unbind clears both and works once; a second call throws
 * IllegalStateException.
 */
package com.edu.jijiankuke.fghomepage.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.jijiankuke.R;

public class OnlineActivitiesActivity_ViewBinding implements Unbinder {
  private OnlineActivitiesActivity target;

  private View view1657;

  public OnlineActivitiesActivity_ViewBinding(final OnlineActivitiesActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    view1657 = view;
    // The debouncing listener filters repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OnlineActivitiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.tvTitleName = null;

    view1657.setOnClickListener(null);
    view1657 = null;
  }
}

/*
 * Binds the imgBack view of LineChartActivity to its onViewClicked method and keeps that view so
 * unbind can detach the listener again.
 */
package com.edu.jijiankuke.fghomepage.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.jijiankuke.R;

public class LineChartActivity_ViewBinding implements Unbinder {
  private LineChartActivity target;
  
  private View imgBackView;
  
  public LineChartActivity_ViewBinding(final LineChartActivity activity, View source) {
    this.target = activity;
    // findRequiredView fails if the layout has no imgBack view; DebouncingOnClickListener drops
    // clicks that follow one another too quickly.
    View view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    this.imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            activity.onViewClicked();
          }
        });
  }
  
  @Override
  public void unbind() {
    // A second unbind finds target already null and throws.
    if (this.target != null) {
      this.target = null;
      this.imgBackView.setOnClickListener(null);
      this.imgBackView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}

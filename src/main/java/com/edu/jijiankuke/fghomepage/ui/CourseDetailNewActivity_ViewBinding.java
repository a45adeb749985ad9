/*
 * Binds the title TextView field of CourseDetailNewActivity and the back button's click to
 * onViewClicked, and clears both on unbind.
 */
package com.edu.jijiankuke.fghomepage.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.jijiankuke.R;

public class CourseDetailNewActivity_ViewBinding implements Unbinder {
  private CourseDetailNewActivity target;

  private View imgBackView;

  public CourseDetailNewActivity_ViewBinding(final CourseDetailNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type, and the string
    // names the field in that error.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    imgBackView = view;
    // The debouncing listener drops a second click that comes too soon after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailNewActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

/*
 * Wires ClassRoomActivity to its layout: the constructor fills tvTitleName and attaches a
 * debounced click listener to the back image that calls onViewClicked. unbind may run only once;
 * it clears the field, detaches that listener, and throws IllegalStateException on a repeat call.
 */
package com.edu.jijiankuke.fghomepage.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.jijiankuke.R;

public class ClassRoomActivity_ViewBinding implements Unbinder {
  private ClassRoomActivity target;

  private View viewImgBack;

  public ClassRoomActivity_ViewBinding(final ClassRoomActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    // The back image is only a click target, not an activity field, so this binding keeps the only
    // reference used to remove its listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ClassRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}

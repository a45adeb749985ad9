/*
 * Connects the imgBack view found in source to ErrorBookActivity.onViewClicked through a
 * debouncing click listener, and undoes that connection in unbind.
 */
package com.edu.jijiankuke.fgmine.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.jijiankuke.R;

public class ErrorBookActivity_ViewBinding implements Unbinder {

  private ErrorBookActivity target;

  private View viewImgBack;

  public ErrorBookActivity_ViewBinding(final ErrorBookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if imgBack is absent from source; the text names the bound method for
    // that error.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}

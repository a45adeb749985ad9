/*
 * Connects the activity's title TextView and its back button, whose debounced click calls
 * onViewClicked. unbind clears these references and throws if it is called twice.
 */
package com.edu.jijiankuke.fgcourse.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.jijiankuke.R;

public class ShareDetailsActivity_ViewBinding implements Unbinder {
  private ShareDetailsActivity target;

  private View viewImgBack;

  public ShareDetailsActivity_ViewBinding(final ShareDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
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
    ShareDetailsActivity target = this.target;
    // A second unbind fails at once instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;

    // Removing the listener stops the back button from calling the activity after unbinding.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}

/*
 * Binds tvTitleName and a debounced click on imgBack that calls onViewClicked when constructed
 * against the activity's view. unbind clears the field and the listener and throws if the bindings
 * were already cleared.
 */
package com.edu.jijiankuke.fgcourse.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.jijiankuke.R;

public class ThemeDetailsActivity_ViewBinding implements Unbinder {
  private ThemeDetailsActivity target;

  private View imgBackView;

  public ThemeDetailsActivity_ViewBinding(final ThemeDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ThemeDetailsActivity target = this.target;
    // Nulling target first makes a second unbind call fail rather than touch released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

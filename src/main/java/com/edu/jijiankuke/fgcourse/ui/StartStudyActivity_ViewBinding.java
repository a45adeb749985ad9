/*
 * Butter Knife binding for StartStudyActivity. The constructor binds tvTitleName and routes
 * debounced imgBack clicks to onViewClicked, which finishes the screen. unbind detaches the
 * listener and nulls the references.
 */
package com.edu.jijiankuke.fgcourse.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.jijiankuke.R;

public class StartStudyActivity_ViewBinding implements Unbinder {
  private StartStudyActivity target;

  private View imgBackView;

  public StartStudyActivity_ViewBinding(final StartStudyActivity target, View source) {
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
    StartStudyActivity target = this.target;
    // unbind works once; calling it again throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

/*
 * Butter Knife binding for AssessmentCriterionActivity. The constructor finds tvTitleName in the
 * given root view and attaches a click listener on imgBack that calls onViewClicked. unbind
 * releases both, and each required lookup throws if its id is missing from the layout.
 */
package com.edu.jijiankuke.fgcourse.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.jijiankuke.R;

public class AssessmentCriterionActivity_ViewBinding implements Unbinder {
  private AssessmentCriterionActivity target;

  private View imgBackView;

  public AssessmentCriterionActivity_ViewBinding(final AssessmentCriterionActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    imgBackView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // does not run finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AssessmentCriterionActivity target = this.target;
    // unbind may run only once, because the first call clears target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

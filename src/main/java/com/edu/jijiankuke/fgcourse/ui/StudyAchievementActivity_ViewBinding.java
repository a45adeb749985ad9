/*
 * Wires StudyAchievementActivity's views through ButterKnife. The constructor looks up four
 * required TextViews in source and stores them on the target's fields, then attaches a debounced
 * click listener to imgBack that calls onViewClicked. unbind undoes both and may run only once.
 */
package com.edu.jijiankuke.fgcourse.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.jijiankuke.R;

public class StudyAchievementActivity_ViewBinding implements Unbinder {
  private StudyAchievementActivity target;

  private View imgBackView;

  public StudyAchievementActivity_ViewBinding(final StudyAchievementActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted field name appears in that error.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    // Kept so unbind can remove the listener from the same view.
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
    StudyAchievementActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.tvStatus = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

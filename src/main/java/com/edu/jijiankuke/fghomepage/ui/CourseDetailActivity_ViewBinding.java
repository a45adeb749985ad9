/*
 * Connects CourseDetailActivity to its inflated layout: the constructor looks up the title text,
 * back image and title-info views, stores them in the activity's fields, and attaches debounced
 * click listeners that call onViewClicked and onTitleInfoClicked. The two clickable views are also
 * kept here so unbind can detach their listeners. unbind may run once after construction; it nulls
 * the activity fields and the listeners and throws IllegalStateException if called again.
 */
package com.edu.jijiankuke.fghomepage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.jijiankuke.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  private View viewImgBack;

  private View viewTvTitleInfo;

  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    // The back image is both a field and a click target, so it is found once as a View and then
    // cast, and the untyped reference is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleInfo, "field 'tvTitleInfo' and method 'onTitleInfoClicked'");
    target.tvTitleInfo = Utils.castView(view, R.id.tvTitleInfo, "field 'tvTitleInfo'", TextView.class);
    viewTvTitleInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleInfoClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields makes any second unbind call fail at the check
    // above.
    this.target = null;

    target.tvTitleName = null;
    target.imgBack = null;
    target.tvTitleInfo = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvTitleInfo.setOnClickListener(null);
    viewTvTitleInfo = null;
  }
}

/*
 * Connects RankActivity to its layout. Both radio buttons get a checked-change listener that
 * forwards the button and its new state to onRadioCheck, and imgBack clicks reach onViewClicked
 * through a listener that filters rapid repeat clicks. unbind removes all three listeners and
 * drops the view references; a second call throws IllegalStateException.
 */
package com.edu.jijiankuke.fgmine.ui;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.jijiankuke.R;

public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  private View rbOnCourseView;

  private View rbUnderCourseView;

  private View imgBackView;

  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView's message names the target method for the error raised when the view is
    // missing; the view is then cast to CompoundButton to attach a checked listener.
    view = Utils.findRequiredView(source, R.id.rb_on_course, "method 'onRadioCheck'");
    rbOnCourseView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRadioCheck(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_under_course, "method 'onRadioCheck'");
    rbUnderCourseView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRadioCheck(buttonView, isChecked);
      }
    });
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
    RankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ((CompoundButton) rbOnCourseView).setOnCheckedChangeListener(null);
    rbOnCourseView = null;
    ((CompoundButton) rbUnderCourseView).setOnCheckedChangeListener(null);
    rbUnderCourseView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

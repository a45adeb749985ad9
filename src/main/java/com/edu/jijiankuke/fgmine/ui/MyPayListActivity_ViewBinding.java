/*
 * Connects MyPayListActivity to its layout: it finds tvTitleName and routes imgBack clicks to
 * onViewClicked through a listener that filters rapid repeat clicks. unbind removes both, and
 * calling it twice throws IllegalStateException because target is already null.
 */
package com.edu.jijiankuke.fgmine.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.jijiankuke.R;

public class MyPayListActivity_ViewBinding implements Unbinder {
  private MyPayListActivity target;

  private View imgBackView;

  public MyPayListActivity_ViewBinding(final MyPayListActivity target, View source) {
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
    MyPayListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

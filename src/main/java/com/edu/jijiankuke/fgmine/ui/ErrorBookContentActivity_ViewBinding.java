/*
 * Connects four views of ErrorBookContentActivity's layout to its handlers: the management toggle
 * to onCheckedChanged, and imgBack, btnDelete and btnDeleteAll to their click methods through
 * debouncing listeners. unbind removes every listener, clears the references and may run only
 * once.
 */
package com.edu.jijiankuke.fgmine.ui;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.jijiankuke.R;

public class ErrorBookContentActivity_ViewBinding implements Unbinder {

  private ErrorBookContentActivity target;

  private View viewManagement;

  private View viewImgBack;

  private View viewDelete;

  private View viewDeleteAll;

  /**
   * Each findRequiredView fails if its id is missing from source; the description string names the
   * handler for that error.
   */
  public ErrorBookContentActivity_ViewBinding(final ErrorBookContentActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnManagement, "method 'onCheckedChanged'");
    // The view is cast to CompoundButton next, so btnManagement must be one; its listener is not
    // debounced, so every checked change reaches the activity.
    viewManagement = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "method 'onDeleteClicked'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeleteAll, "method 'onDeleteAllClicked'");
    viewDeleteAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteAllClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) viewManagement).setOnCheckedChangeListener(null);
    viewManagement = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewDeleteAll.setOnClickListener(null);
    viewDeleteAll = null;
  }
}

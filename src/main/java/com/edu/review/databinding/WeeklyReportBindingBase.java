/*
 * Abstract binding base that forwards setup to ViewDataBinding and does not keep the View it
 * receives.
 */
package com.edu.review.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WeeklyReportBindingBase extends ViewDataBinding {
  protected WeeklyReportBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View inTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

/*
 * Concrete binding whose root ConstraintLayout holds one view found by id. mapBindings fills a
 * two-slot array: the root in slot 0 is kept in a private field, and that view in slot 1 is passed
 * to a base that does not store it. executeBindings only clears dirtyFlags, so no view is updated
 * by a pass.
 */
package com.edu.review.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.edu.review.ResourceIds;
import com.edu.review.ReviewConstants;

public class WeeklyReportBindingImpl extends WeeklyReportBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // With no include table, the view with id inTitle is mapped as a plain View rather than as a
    // nested binding.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.inTitle, 1);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public WeeklyReportBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private WeeklyReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's view tag; setRootTag then attaches this binding to the root view for later
    // lookup.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Nonzero means pending until executeBindings resets the flags to 0.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (ReviewConstants.value == variableId) {
      // Cast to WeeklyReportVM; another type throws ClassCastException, and other ids return
      // false.
      setVm((com.edu.review.vm.WeeklyReportVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(com.edu.review.vm.WeeklyReportVM Vm) {
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}

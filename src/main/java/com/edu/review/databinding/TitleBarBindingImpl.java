/*
 * Concrete binding for a title bar whose root is a RelativeLayout: mapBindings fills a three-slot
 * array, with the root in slot 0 and the two views with ids in slots 1 and 2. executeBindings only
 * clears dirtyFlags, so no view is updated by a pass.
 */
package com.edu.review.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.edu.review.ResourceIds;
import com.edu.review.ReviewConstants;

public class TitleBarBindingImpl extends TitleBarBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // No includes; both views are found by id.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.imgBack, 1);
    sViewsWithIds.put(ResourceIds.tvTitleName, 2);
  }
  // views
  private final android.widget.RelativeLayout rootLayout;

  public TitleBarBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private TitleBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.edu.framework.view.clickable.EduImageButton) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // The root is held here as a RelativeLayout, since the base keeps no views.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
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
      // Cast to RushLevelVM; another type throws ClassCastException, and other ids return false.
      setVm((com.edu.review.vm.RushLevelVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(com.edu.review.vm.RushLevelVM Vm) {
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

/*
 * Concrete binding for the title layout: mapBindings fills a three-slot array, with the root in
 * slot 0 and the two id-matched views in slots 1 and 2, which the constructor passes to the base.
 * executeBindings only clears dirtyFlags, so no view is updated by a pass.
 */
package com.edu.review.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.edu.review.ResourceIds;
import com.edu.review.ReviewConstants;

public class ItemTitleStyleBindingImpl extends ItemTitleStyleBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // No includes, so the only lookup is by the ids below.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.imgBack, 1);
    sViewsWithIds.put(ResourceIds.tvTitleName, 2);
  }

  public ItemTitleStyleBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemTitleStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.edu.framework.view.clickable.EduImageButton) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // rootLayout here is the base-class field, set from slot 0 just above.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is nonzero, so hasPendingBindings reports true until the next executeBindings resets
        // it.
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
      // A value not of type RushLevelVM throws ClassCastException at this cast.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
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

/*
 * Concrete binding that fills a 7-slot array from the layout and passes the views to its base:
 * slot 0 is the root, slot 1 the included title bar binding, and slots 2 to 6 the views with ids.
 * The root goes to the base class rather than to a private field here, and each invalidate,
 * pending check, pass and lifecycle step is applied to this binding and then to the title.
 */
package com.edu.review.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.edu.review.Layout;
import com.edu.review.ResourceIds;
import com.edu.review.ReviewConstants;

public class RushLevelBindingImpl extends RushLevelBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(
        7);
    // The include under the root, item_academic_title_layout, yields the binding in slot 1 that
    // the constructor casts to TitleBarBindingBase.
    sIncludes.setIncludes(0, 
        new String[] {"item_academic_title_layout"},
        new int[] {1},
        new int[] {Layout.item_academic_title_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.topView, 2);
    sViewsWithIds.put(ResourceIds.tvCourseName, 3);
    sViewsWithIds.put(ResourceIds.tvCourseChoose, 4);
    sViewsWithIds.put(ResourceIds.tvLevelInfo, 5);
    sViewsWithIds.put(ResourceIds.tvLevelTest, 6);
  }

  public RushLevelBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private RushLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 4 and 3 are passed in that order because the base lists tvCourseChoose before
    // tvCourseName.
    super(bindingComponent, root, 1
        , (com.edu.review.databinding.TitleBarBindingBase) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (com.edu.review.ui.view.StrokeTextView) bindings[5]
        , (com.edu.framework.view.clickable.EduImageButton) bindings[6]
        );
    // Links the title to this binding as its container, routing its rebind requests through this
    // one.
    setContainedBinding(this.includedTitle);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Nonzero means pending; executeBindings resets it to 0, and the title is invalidated
        // within the same call.
        dirtyFlags = 0x4L;
    }
    includedTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (includedTitle.hasPendingBindings()) {
        return true;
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
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includedTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // Runs the title's pending bindings after clearing this binding's flags.
    ViewDataBinding.executeBindingsOn(includedTitle);
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding that maps the layout into a 16-slot array and passes the views to its base:
 * slot 0 is the root, slot 1 the included title binding, and slots 2 to 15 the views with ids.
 * Invalidation, pending checks, binding passes and the lifecycle owner are applied to this binding
 * and then to the included title.
 */
package com.edu.review.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.edu.review.Layout;
import com.edu.review.ResourceIds;
import com.edu.review.ReviewConstants;

public class PastPapersBindingImpl extends PastPapersBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(
        16);
    // The title include lives under the root in slot 0, and its binding lands in slot 1, which is
    // cast to ItemTitleStyleBindingBase below.
    sIncludes.setIncludes(0, 
        new String[] {"item_title_style_layout"},
        new int[] {1},
        new int[] {Layout.item_title_style_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.topBg, 2);
    sViewsWithIds.put(ResourceIds.viewInfo, 3);
    sViewsWithIds.put(ResourceIds.lyCount, 4);
    sViewsWithIds.put(ResourceIds.tvPapersCount, 5);
    sViewsWithIds.put(ResourceIds.lyTodayCount, 6);
    sViewsWithIds.put(ResourceIds.tvTodayCount, 7);
    sViewsWithIds.put(ResourceIds.viewRv, 8);
    sViewsWithIds.put(ResourceIds.rg_title, 9);
    sViewsWithIds.put(ResourceIds.rb_list, 10);
    sViewsWithIds.put(ResourceIds.rb_result, 11);
    sViewsWithIds.put(ResourceIds.srlPapers, 12);
    sViewsWithIds.put(ResourceIds.rvTestPaper, 13);
    sViewsWithIds.put(ResourceIds.srlRecord, 14);
    sViewsWithIds.put(ResourceIds.rvTestPaperRecord, 15);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public PastPapersBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 16 is one more than the highest slot used, 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private PastPapersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the base constructor's parameter order, not slot order; for example, slot
    // 9, the RadioGroup, is passed sixth.
    super(bindingComponent, root, 1
        , (com.edu.review.databinding.ItemTitleStyleBindingBase) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.RadioButton) bindings[10]
        , (android.widget.RadioButton) bindings[11]
        , (android.widget.RadioGroup) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[12]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[14]
        , (android.view.View) bindings[2]
        , (com.edu.framework.view.SpannableTextView) bindings[5]
        , (com.edu.framework.view.SpannableTextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.view.View) bindings[8]
        );
    // Links the title to this binding as its container, so its rebind requests go through this
    // one.
    setContainedBinding(this.includedTitle);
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
        // Any nonzero flag means pending; the field starts as all ones, and executeBindings resets
        // it to 0.
        dirtyFlags = 0x4L;
    }
    // Invalidated before requestRebind so one scheduled pass covers both bindings.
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
      // Cast to PastPapersVM; another type throws ClassCastException, and any other id makes the
      // method return false.
      setVm((com.edu.review.vm.PastPapersVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(com.edu.review.vm.PastPapersVM Vm) {
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includedTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed field change ever triggers a rebind here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared under the lock before the title runs its own pending bindings in the
      // same pass.
      this.dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(includedTitle);
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding that finds the layout's views in one pass and hands them to its base class. The
 * static tables give each view a slot in a 25-element array: slot 0 is the root, slot 1 the
 * included title binding, and slots 2 to 24 the views found by id. Invalidation, pending checks,
 * binding passes and the lifecycle owner all go to this binding first and then to the included
 * title.
 */
package com.edu.review.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.edu.review.Layout;
import com.edu.review.ResourceIds;
import com.edu.review.ReviewConstants;

public class IntelligentPushBindingImpl extends IntelligentPushBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(
        25);
    // The include hangs off the view in slot 0 and its binding is stored in slot 1, the index the
    // constructor casts to ItemTitleStyleBindingBase.
    sIncludes.setIncludes(0, 
        new String[] {"item_title_style_layout"},
        new int[] {1},
        new int[] {Layout.item_title_style_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.topBg, 2);
    sViewsWithIds.put(ResourceIds.viewInfo, 3);
    sViewsWithIds.put(ResourceIds.lyCount, 4);
    sViewsWithIds.put(ResourceIds.tvCount, 5);
    sViewsWithIds.put(ResourceIds.lyTodayCount, 6);
    sViewsWithIds.put(ResourceIds.tvTodayCount, 7);
    sViewsWithIds.put(ResourceIds.viewBottom, 8);
    sViewsWithIds.put(ResourceIds.cyCenter, 9);
    sViewsWithIds.put(ResourceIds.inToadyRecord, 10);
    sViewsWithIds.put(ResourceIds.tvTime, 11);
    sViewsWithIds.put(ResourceIds.ly, 12);
    sViewsWithIds.put(ResourceIds.sProgress, 13);
    sViewsWithIds.put(ResourceIds.sCount, 14);
    sViewsWithIds.put(ResourceIds.sUsedTime, 15);
    sViewsWithIds.put(ResourceIds.imgLineCenter, 16);
    sViewsWithIds.put(ResourceIds.viewPractice, 17);
    sViewsWithIds.put(ResourceIds.lyPracticeCount, 18);
    sViewsWithIds.put(ResourceIds.etCount, 19);
    sViewsWithIds.put(ResourceIds.btnPractice, 20);
    sViewsWithIds.put(ResourceIds.imgLine, 21);
    sViewsWithIds.put(ResourceIds.tvTitle, 22);
    sViewsWithIds.put(ResourceIds.srl, 23);
    sViewsWithIds.put(ResourceIds.rvList, 24);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public IntelligentPushBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree and returns the filled 25-slot array, which the private
    // constructor then unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private IntelligentPushBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.edu.framework.view.clickable.EduButton) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.EditText) bindings[19]
        , (android.widget.ImageView) bindings[21]
        , (android.view.View) bindings[16]
        , (com.edu.review.databinding.ItemTitleStyleBindingBase) bindings[1]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[24]
        , (com.edu.framework.view.SpannableTextView) bindings[14]
        , (com.edu.framework.view.SpannableTextView) bindings[13]
        , (com.edu.framework.view.SpannableTextView) bindings[15]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[23]
        , (android.view.View) bindings[2]
        , (com.edu.framework.view.SpannableTextView) bindings[5]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[22]
        , (com.edu.framework.view.SpannableTextView) bindings[7]
        , (android.view.View) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        );
    // Links includedTitle to this binding as its container, so a rebind request from the title is
    // routed through this binding.
    setContainedBinding(this.includedTitle);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's view tag; setRootTag then stores this binding on the root so it can later
    // be looked up from that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means work is pending; the field starts as all ones, and
        // executeBindings resets it to 0.
        dirtyFlags = 0x4L;
    }
    // The title is invalidated before requestRebind so one scheduled pass covers both bindings.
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
    // Only the id ReviewConstants.value is accepted; its value is cast to IntelligentPushVM, so an
    // object of another type throws ClassCastException, and any other id returns false.
    if (ReviewConstants.value == variableId) {
      setVm((com.edu.review.vm.IntelligentPushVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(com.edu.review.vm.IntelligentPushVM Vm) {
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the title so both bindings observe LiveData against one lifecycle.
    includedTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared under the lock first; the title then runs its own pending bindings
      // within this same pass.
      this.dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(includedTitle);
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}

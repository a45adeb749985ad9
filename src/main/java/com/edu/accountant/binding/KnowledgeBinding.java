/*
 * Binds the knowledge layout by finding twenty id-bearing views once and passing them to
 * AbstractKnowledgeBinding. sViewsWithIds gives each id a slot in the array that mapBindings fills
 * from the inflated root, and the private constructor casts every slot to the type its parameter
 * needs. The dirty flags, read and written under the object's lock, record whether a rebind is
 * pending; invalidateAll sets them and executeBindings clears them. setVariable accepts only the
 * viewModel id, and onFieldChange never asks for a rebind.
 */
package com.edu.accountant.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.edu.accountant.AccountantIds;
import com.edu.accountant.BR;
import com.edu.accountant.view.ACTextView;
import com.edu.accountant.view.AcKnowledgeView;
import com.edu.accountant.vm.AccountantContentVM;

public class KnowledgeBinding extends AbstractKnowledgeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  /**
   * Starts as -1, all bits set, so hasPendingBindings is true until executeBindings first runs.
   */
  private long mDirtyFlags = -1L;
  private final ConstraintLayout mRootView;

  static {
    sIncludes = null;
    // Slot 0 is reserved for the root, so the ids fill slots 1 to 20. For example, ivState goes to
    // slot 9 and reaches the base class as an ImageView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AccountantIds.titleBar, 1);
    sViewsWithIds.put(AccountantIds.viewBule, 2);
    sViewsWithIds.put(AccountantIds.clStudy, 3);
    sViewsWithIds.put(AccountantIds.tvStudyTips, 4);
    sViewsWithIds.put(AccountantIds.tvResCount, 5);
    sViewsWithIds.put(AccountantIds.acKnowlegde, 6);
    sViewsWithIds.put(AccountantIds.ivLeft, 7);
    sViewsWithIds.put(AccountantIds.ivRight, 8);
    sViewsWithIds.put(AccountantIds.ivState, 9);
    sViewsWithIds.put(AccountantIds.viewHide, 10);
    sViewsWithIds.put(AccountantIds.clTest, 11);
    sViewsWithIds.put(AccountantIds.tvTestTips, 12);
    sViewsWithIds.put(AccountantIds.tvTotal, 13);
    sViewsWithIds.put(AccountantIds.tvDone, 14);
    sViewsWithIds.put(AccountantIds.tvContinue, 15);
    sViewsWithIds.put(AccountantIds.ivLeftTest, 16);
    sViewsWithIds.put(AccountantIds.ivRightTest, 17);
    sViewsWithIds.put(AccountantIds.ivTestState, 18);
    sViewsWithIds.put(AccountantIds.ivRingLeft, 19);
    sViewsWithIds.put(AccountantIds.ivRingRight, 20);
  }

  public KnowledgeBinding(DataBindingComponent bindingComponent, View root) {
    // 21 is the array length: the root slot plus 20 ids. It must grow with every entry added to
    // the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // The lock pairs with the one in invalidateAll, so a rebind request from another thread is not
    // lost between reading and clearing the flags.
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any non-zero value leaves bindings pending; requestRebind then schedules executeBindings,
      // which sets the flags back to 0.
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true only when the id is BR.viewModel, casting the value to AccountantContentVM; a
    // value of another type there throws ClassCastException. Any other id returns false.
    boolean handled = true;
    if (BR.viewModel == variableId) {
      setViewModel((AccountantContentVM) variable);
      return handled;
    }
    handled = false;
    return handled;
  }

  public void setViewModel(AccountantContentVM viewModel) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, so no field change triggers a rebind; the subclass registered 0 local fields.
    return false;
  }

  private KnowledgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index order follows sViewsWithIds, and argument order follows the alphabetical parameters of
    // AbstractKnowledgeBinding; bindings[6] is the AcKnowledgeView and bindings[3] the clStudy
    // layout.
    super(bindingComponent, root, 0, (AcKnowledgeView) bindings[6], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[11], (ImageView) bindings[7], (ImageView) bindings[16], (ImageView) bindings[8], (ImageView) bindings[17], (ImageView) bindings[19], (ImageView) bindings[20], (ImageView) bindings[9], (ImageView) bindings[18], (View) bindings[1], (TextView) bindings[15], (ACTextView) bindings[14], (ACTextView) bindings[5], (TextView) bindings[4], (TextView) bindings[12], (ACTextView) bindings[13], (View) bindings[2], (View) bindings[10]);
    this.mRootView = (ConstraintLayout) bindings[0];
    // Clears the root layout's tag before setRootTag records this binding on the root view.
    this.mRootView.setTag(null);
    setRootTag(root);
    // Flags the bindings dirty and requests the first rebind after all fields are set.
    invalidateAll();
  }
}

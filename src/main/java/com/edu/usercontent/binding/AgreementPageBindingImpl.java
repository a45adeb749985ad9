/*
 * Builds the agreement page binding over an already inflated view tree. Views are found once
 * through mapBindings and then handed to the parent constructor by array slot. The DIRTY_FLAGS
 * field tracks whether a rebind is pending, and it is guarded by the instance lock.
 */
package com.edu.usercontent.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.edu.usercontent.BindingVariables;

public class AgreementPageBindingImpl extends AgreementPageBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Each view id maps to a slot in the bindings array; slot 0 is kept for the root layout.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(com.edu.usercontent.ViewIds.inTitle, 1);
    viewsWithIds.put(com.edu.usercontent.ViewIds.tvTitleName, 2);
    viewsWithIds.put(com.edu.usercontent.ViewIds.imgClose, 3);
    viewsWithIds.put(com.edu.usercontent.ViewIds.txtValue, 4);
  }

  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private long DIRTY_FLAGS;

  public AgreementPageBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array size of 5 is the root plus the four ids in viewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  private AgreementPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are matched to the parent's parameters by the numbers in viewsWithIds: slot 3 is the
    // close icon, 1 the included title, 2 the title text and 4 the value text.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.DIRTY_FLAGS = -1L;
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The layout tag has already served the mapper's check and is cleared here; setRootTag then
    // records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      DIRTY_FLAGS = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero flag value means a pending bind; executeBindings is the only place that resets
      // it to 0.
      if (DIRTY_FLAGS != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // The value passed in is cast to RegisterVM, so an object of another type throws
    // ClassCastException. Unknown ids return false.
    if (BindingVariables.viewModel == variableId) {
      setVm((com.edu.usercontent.vm.RegisterVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The view model argument is ignored, and nothing is stored.
   */
  public void setVm(com.edu.usercontent.vm.RegisterVM Vm) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view reads a variable, so a bind only clears the pending state.
      DIRTY_FLAGS = 0;
    }
  }
}

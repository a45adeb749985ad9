/*
 * Builds the login binding over an inflated login layout. Its constructor maps twelve id-bearing
 * views plus the root into an array and passes each slot to the parent by position. The
 * DIRTY_FLAGS field records whether a rebind is pending; invalidateAll sets it and asks for a
 * rebind, and executeBindings clears it. The flag is always read and written under the instance
 * lock.
 */
package com.edu.usercontent.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.edu.usercontent.BindingVariables;

public class LoginBindingImpl extends LoginBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * The numbers here are array slots and not view ids; slot 0 is left for the root, so the slots
   * run from 1 to 12.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(com.edu.usercontent.ViewIds.imgLoginLogo, 1);
    viewsWithIds.put(com.edu.usercontent.ViewIds.etLoginName, 2);
    viewsWithIds.put(com.edu.usercontent.ViewIds.etLoginPw, 3);
    viewsWithIds.put(com.edu.usercontent.ViewIds.cbPwd, 4);
    viewsWithIds.put(com.edu.usercontent.ViewIds.cbRememberPassword, 5);
    viewsWithIds.put(com.edu.usercontent.ViewIds.tvLogin, 6);
    viewsWithIds.put(com.edu.usercontent.ViewIds.divider2, 7);
    viewsWithIds.put(com.edu.usercontent.ViewIds.tvForgotPassword, 8);
    viewsWithIds.put(com.edu.usercontent.ViewIds.tvRegister, 9);
    viewsWithIds.put(com.edu.usercontent.ViewIds.tvLoginSetIP, 10);
    viewsWithIds.put(com.edu.usercontent.ViewIds.tvVersion, 11);
    viewsWithIds.put(com.edu.usercontent.ViewIds.tv_debug, 12);
  }

  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private long DIRTY_FLAGS;

  public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The size 13 is the root plus the twelve mapped ids; if an id is added, both this count and
    // the slot list must grow.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
  }
  private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast order follows the parent's parameters, not the slot numbers. For example, cbPwd
    // comes first from slot 4, and tvLogin comes later from slot 6.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[4]
        , (android.widget.CheckBox) bindings[5]
        , (android.view.View) bindings[7]
        , (com.edu.framework.view.LoginInputView) bindings[2]
        , (com.edu.framework.view.LoginInputView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[12]
        , (com.edu.framework.view.NormalTextView) bindings[8]
        , (com.edu.framework.view.NormalTextView) bindings[6]
        , (com.edu.framework.view.NormalTextView) bindings[10]
        , (com.edu.framework.view.NormalTextView) bindings[9]
        , (com.edu.framework.view.NormalTextView) bindings[11]
        );
    // The field starts at -1, but invalidateAll right after overwrites it with 0x2.
    this.DIRTY_FLAGS = -1L;
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's layout tag is cleared once the mapper has used it, and setRootTag links this
    // binding to the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This write is locked so that a concurrent hasPendingBindings or executeBindings sees the
      // flag consistently.
      DIRTY_FLAGS = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The check is done under the same lock that executeBindings uses to clear the flag.
      if (DIRTY_FLAGS != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is handled, and its value is cast to LoginVM; every other id returns
    // false.
    if (BindingVariables.viewModel == variableId) {
      setVm((com.edu.usercontent.vm.LoginVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The view model is not kept or read.
   */
  public void setVm(com.edu.usercontent.vm.LoginVM Vm) {
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no bound expressions, a bind does nothing more than reset the pending state to 0.
      DIRTY_FLAGS = 0;
    }
  }
}

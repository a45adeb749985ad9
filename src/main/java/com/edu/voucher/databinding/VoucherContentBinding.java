/*
 * Concrete binding for the voucher content layout. The public constructor runs mapBindings to
 * collect the root and five child views into an array, and the private constructor casts them and
 * passes them to the base class. A dirty flag, guarded by synchronizing on this, records whether a
 * rebind is pending: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.edu.voucher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.edu.voucher.ViewIds;
import com.edu.voucher.BR;
import com.edu.voucher.vm.VoucherVM;

public class VoucherContentBinding extends VoucherContentBaseBinding {
  private static final ViewDataBinding.IncludedLayouts bindingComponent = null;

  /**
   * Maps view ids to slots in the mapBindings array; index 0 belongs to the root ConstraintLayout.
   */
  private static final SparseIntArray SV = new SparseIntArray();

  static {
    SV.put(ViewIds.titleBar, 1);
    SV.put(ViewIds.image, 2);
    SV.put(ViewIds.space, 3);
    SV.put(ViewIds.voucherContent, 4);
    SV.put(ViewIds.ly, 5);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Set to -1 so a binding that has never run still reports pending bindings.
   */
  private long dirtyFlags = -1L;

  public VoucherContentBinding(DataBindingComponent _bindingComponent, View _root) {
    // Six slots cover the root at index 0 and the five ids in SV at indexes 1 to 5.
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 6, bindingComponent, SV));
  }

  public void setViewModel(VoucherVM VM) {
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) return true;
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value means pending; requestRebind later leads to executeBindings, which
      // resets the flag to 0.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object VM) {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false, and a non-VoucherVM value throws
    // ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((VoucherVM) VM);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  private VoucherContentBinding(DataBindingComponent _bindingComponent, View _root, Object[] mB) {
    // Slots follow SV: 2 image, 5 ly, 3 space, 1 titleBar, 4 voucherContent.
    super(_bindingComponent, _root, 0, (ImageView) mB[2],
        (LinearLayout) mB[5], (Space) mB[3], (View) mB[1],
        (ConstraintLayout) mB[4]);
    this.rootLayout = (ConstraintLayout) mB[0];
    // Clears the root layout's tag once mapping is done, before setRootTag attaches this binding
    // to _root.
    this.rootLayout.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }
}

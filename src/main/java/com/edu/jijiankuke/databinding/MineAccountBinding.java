/*
 * Binds the account layout. mapBindings walks the root once and fills a twelve-slot array: slot 0
 * holds the root ConstraintLayout and slots 1 to 11 hold the views in viewIdMap. The private
 * constructor casts these slots and reorders them into MineAccountBaseBinding's parameters.
 * invalidateAll runs at the end of construction, setting dirtyFlags and requesting a rebind;
 * executeBindings clears the flag, and every access to it holds the object's lock.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgmine.vm.MineVM;

public class MineAccountBinding extends MineAccountBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.inTitle, 1);
    viewIdMap.put(R.id.view, 2);
    viewIdMap.put(R.id.tvAccount, 3);
    viewIdMap.put(R.id.tvAccountInfo, 4);
    viewIdMap.put(R.id.line, 5);
    viewIdMap.put(R.id.tvPhone, 6);
    viewIdMap.put(R.id.tvPhoneInfo, 7);
    viewIdMap.put(R.id.tvPhoneChange, 8);
    viewIdMap.put(R.id.line1, 9);
    viewIdMap.put(R.id.tvChangePwdTitle, 10);
    viewIdMap.put(R.id.tvChangePwd, 11);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1, so pending bindings are reported even before invalidateAll overwrites it.
   */
  private long dirtyFlags = -1L;

  public MineAccountBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIdMap));
  }

  private MineAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order: tvChangePwd is slot 11 but the sixth view passed,
    // and the ConstraintLayout view at slot 2 goes last.
    super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[5], (View) bindings[9], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[7], (ConstraintLayout) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 1 is handled; other ids return false, and a non-MineVM value under id 1
    // throws ClassCastException.
    if (1 == variableId) {
      setViewModel((MineVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(MineVM ViewModel) {
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}

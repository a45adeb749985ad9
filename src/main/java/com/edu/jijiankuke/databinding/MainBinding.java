/*
 * Binds the main layout, which maps just one id. mapBindings fills a two-slot array with the root
 * ConstraintLayout at 0 and the container FrameLayout at 1, and the constructor passes the
 * container to MainBaseBinding. invalidateAll then schedules a rebind, and dirtyFlags, guarded by
 * the object's lock, shows that a rebind is pending until executeBindings zeroes it.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.main.vm.MainVM;

public class MainBinding extends MainBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.main_container, 1);
  }

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public MainBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdMap));
  }

  private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root layout's tag after mapping; setRootTag then attaches this binding to the
    // root view so it can be found from that view later.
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
    if (1 == variableId) {
      setViewModel((MainVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(MainVM ViewModel) {
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}

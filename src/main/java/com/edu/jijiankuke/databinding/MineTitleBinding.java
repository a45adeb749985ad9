/*
 * Binds the title bar layout. mapBindings fills a five-slot array from the root: slot 0 holds the
 * root ConstraintLayout and slots 1 to 4 hold the title text, the img_netty_state image, the back
 * image and the checkbox. The constructor passes these to MineTitleBaseBinding in reverse slot
 * order. invalidateAll then marks dirtyFlags and requests a rebind, and executeBindings clears the
 * flag, both under the object's lock.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgmine.vm.MineVM;

public class MineTitleBinding extends MineTitleBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.tvTitleName, 1);
    viewIdMap.put(R.id.img_netty_state, 2);
    viewIdMap.put(R.id.imgBack, 3);
    viewIdMap.put(R.id.btnManagement, 4);
  }

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public MineTitleBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
  }

  private MineTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reverse order: slot 4, the checkbox, is first and slot 1, the title, is last.
    super(bindingComponent, root, 0, (CheckBox) bindings[4], (ImageView) bindings[3], (ImageView) bindings[2], (TextView) bindings[1]);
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
    // Unlike the other bindings here, this one answers to variable id 3; id 1 or any other returns
    // false, and a non-MineVM value under id 3 throws ClassCastException.
    if (3 == variableId) {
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

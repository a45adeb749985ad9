/*
 * Binds a course list layout. The public constructor walks the root view once to collect the
 * title, list and empty-text views by id, hands them to CourseBaseBinding, then marks itself dirty
 * so a rebind is scheduled. dirtyFlags is the shared state, read and written under the object's
 * lock. It stays nonzero from construction until executeBindings clears it, and hasPendingBindings
 * reports exactly that.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgcourse.vm.CourseVM;

public class CourseBinding extends CourseBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 holds the root, so three ids give
   * an array of four.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.inTitle, 1);
    viewIdMap.put(R.id.rvList, 2);
    viewIdMap.put(R.id.tvNoneData, 3);
  }

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public CourseBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
  }

  private CourseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[1], (RecyclerView) bindings[2], (TextView) bindings[3]);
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
    // Only variable id 1 is handled; other ids return false, and a value under id 1 that is not a
    // CourseVM throws ClassCastException.
    if (1 == variableId) {
      setViewModel((CourseVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(CourseVM ViewModel) {
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}

/*
 * Binds a course task layout. The public constructor looks up the refresh layout and the list by
 * id in one pass over the root, passes them to CourseTaskBaseBinding, and schedules a first rebind
 * through invalidateAll. Pending work is tracked in dirtyFlags under the object's lock:
 * invalidateAll sets it nonzero and executeBindings clears it.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgcourse.vm.CourseVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CourseTaskBinding extends CourseTaskBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.srlTask, 1);
    viewIdMap.put(R.id.rc_course, 2);
  }

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public CourseTaskBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
  }

  private CourseTaskBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes the list first, so slot 2 (rc_course) goes before slot 1
    // (srlTask), the reverse of viewIdMap order.
    super(bindingComponent, root, 0, (RecyclerView) bindings[2], (SmartRefreshLayout) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value means bindings are pending; requestRebind then schedules
      // executeBindings, which sets it back to zero.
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

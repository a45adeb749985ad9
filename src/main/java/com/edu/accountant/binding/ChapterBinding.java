/*
 * Binds the chapter layout by locating its views once and passing them to AbstractChapterBinding.
 * A static table maps each view id to a slot in the array that mapBindings fills from the inflated
 * root, and the private constructor casts each slot to its view type. A dirty-flag field guarded
 * by the object's lock tracks whether a rebind is pending: invalidateAll sets it and
 * executeBindings clears it. Only the viewModel variable is recognised, and no observable fields
 * are watched.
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
import androidx.recyclerview.widget.RecyclerView;

import com.edu.accountant.AccountantIds;
import com.edu.accountant.BR;
import com.edu.accountant.view.ACTextView;
import com.edu.accountant.vm.AccountantVM;

public class ChapterBinding extends AbstractChapterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first executeBindings
   * clears it.
   */
  private long mDirtyFlags = -1L;
  private final ConstraintLayout mRootView;

  static {
    sIncludes = null;
    // Slot 0 holds the root view, so ids take slots 1 to 14. For example, the view with id tvCount
    // lands in slot 8 and is cast to ACTextView in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AccountantIds.titleBar, 1);
    sViewsWithIds.put(AccountantIds.image, 2);
    sViewsWithIds.put(AccountantIds.imgTimes, 3);
    sViewsWithIds.put(AccountantIds.tvStudyCount, 4);
    sViewsWithIds.put(AccountantIds.imgDatas, 5);
    sViewsWithIds.put(AccountantIds.tvTime, 6);
    sViewsWithIds.put(AccountantIds.viewOne, 7);
    sViewsWithIds.put(AccountantIds.tvCount, 8);
    sViewsWithIds.put(AccountantIds.viewTwo, 9);
    sViewsWithIds.put(AccountantIds.tvScore, 10);
    sViewsWithIds.put(AccountantIds.rvChapterList, 11);
    sViewsWithIds.put(AccountantIds.tvNoneData, 12);
    sViewsWithIds.put(AccountantIds.viewHide, 13);
    sViewsWithIds.put(AccountantIds.imgTask, 14);
  }

  public ChapterBinding(DataBindingComponent bindingComponent, View root) {
    // 15 is the array size: the root plus the 14 mapped ids. Adding a view means updating this
    // count, the table and the constructor casts together.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // invalidateAll may set the flags from another thread, so every read and write of them takes
    // this lock.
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
      // Any non-zero value marks bindings as pending; requestRebind then schedules
      // executeBindings, which resets the flags to 0.
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true only for BR.viewModel, telling the caller the variable was accepted; any other
    // id yields false.
    boolean handled = true;
    if (BR.viewModel == variableId) {
      setViewModel((AccountantVM) variable);
      return handled;
    }
    handled = false;
    return handled;
  }

  public void setViewModel(AccountantVM viewModel) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false reports that no tracked field change calls for a rebind.
    return false;
  }

  private ChapterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index comes from sViewsWithIds and must line up with the alphabetical parameter order
    // of AbstractChapterBinding; bindings[2] is the image view, for instance.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[5], (ImageView) bindings[14], (ImageView) bindings[3], (RecyclerView) bindings[11], (View) bindings[1], (ACTextView) bindings[8], (TextView) bindings[12], (ACTextView) bindings[10], (TextView) bindings[4], (ACTextView) bindings[6], (View) bindings[13], (View) bindings[7], (View) bindings[9]);
    this.mRootView = (ConstraintLayout) bindings[0];
    // Clears the root layout's tag, then setRootTag stores this binding on the root view so it can
    // be looked up from that view.
    this.mRootView.setTag(null);
    setRootTag(root);
    // Marks the bindings dirty and requests the first rebind once construction is complete.
    invalidateAll();
  }
}

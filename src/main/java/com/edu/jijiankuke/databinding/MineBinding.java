/*
 * Binds the profile layout. mapBindings walks the root once to fill a 31-slot array: slot 0 holds
 * the root ConstraintLayout and slots 1 to 30 hold the views that viewIdMap names. The private
 * constructor casts those slots into MineBaseBinding's parameter order. The binding then marks
 * itself dirty through invalidateAll, which requests a rebind, and dirtyFlags, read and written
 * under the object's lock, tracks whether executeBindings still has to run.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgmine.vm.MineVM;

public class MineBinding extends MineBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Slots number the ids in the order listed here, which is not the base constructor's order;
    // the last id, ivSexRightGo, takes slot 30, the top index of 31 slots.
    viewIdMap.put(R.id.clTop, 1);
    viewIdMap.put(R.id.inTitle, 2);
    viewIdMap.put(R.id.tvTitleName, 3);
    viewIdMap.put(R.id.imgBack, 4);
    viewIdMap.put(R.id.ivNameBg, 5);
    viewIdMap.put(R.id.tvClassName, 6);
    viewIdMap.put(R.id.imgHeader, 7);
    viewIdMap.put(R.id.viewClassInfo, 8);
    viewIdMap.put(R.id.llNoClass, 9);
    viewIdMap.put(R.id.llNoJoin, 10);
    viewIdMap.put(R.id.llJoin, 11);
    viewIdMap.put(R.id.tvHasJoinClass, 12);
    viewIdMap.put(R.id.tvClassNo, 13);
    viewIdMap.put(R.id.tvTeacherName, 14);
    viewIdMap.put(R.id.tvTeachers, 15);
    viewIdMap.put(R.id.etClassNo, 16);
    viewIdMap.put(R.id.btnJoin, 17);
    viewIdMap.put(R.id.imNameBg, 18);
    viewIdMap.put(R.id.tvName, 19);
    viewIdMap.put(R.id.viewPersonInfo, 20);
    viewIdMap.put(R.id.clHeader, 21);
    viewIdMap.put(R.id.imgHeaderBottom, 22);
    viewIdMap.put(R.id.ivHeaderRightGo, 23);
    viewIdMap.put(R.id.lineTwo, 24);
    viewIdMap.put(R.id.clName, 25);
    viewIdMap.put(R.id.tvNameBottom, 26);
    viewIdMap.put(R.id.ivNameRightGo, 27);
    viewIdMap.put(R.id.clSex, 28);
    viewIdMap.put(R.id.tvSexBottom, 29);
    viewIdMap.put(R.id.ivSexRightGo, 30);
  }

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public MineBinding(DataBindingComponent bindingComponent, View root) {
    // 31 is 30 mapped ids plus slot 0 for the root, so a new id in viewIdMap also needs this count
    // raised.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, includes, viewIdMap));
  }

  private MineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are matched by slot: btnJoin is slot 17 but passed first, while clTop, slot 1, is
    // the fifth argument; a wrong index here casts the wrong view and can throw ClassCastException
    // at construction.
    super(bindingComponent, root, 0, (Button) bindings[17], (ConstraintLayout) bindings[21], (ConstraintLayout) bindings[25], (ConstraintLayout) bindings[28], (ConstraintLayout) bindings[1], (EditText) bindings[16], (ImageView) bindings[18], (ImageView) bindings[4], (ImageView) bindings[7], (ImageView) bindings[22], (ConstraintLayout) bindings[2], (ImageView) bindings[23], (ImageView) bindings[5], (ImageView) bindings[27], (ImageView) bindings[30], (View) bindings[24], (LinearLayout) bindings[11], (LinearLayout) bindings[9], (LinearLayout) bindings[10], (TextView) bindings[6], (TextView) bindings[13], (TextView) bindings[12], (TextView) bindings[19], (TextView) bindings[26], (TextView) bindings[29], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[3], (View) bindings[8], (LinearLayout) bindings[20]);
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
      // Zeroing the flags makes hasPendingBindings false until the next invalidateAll.
      dirtyFlags = 0;
    }
  }
}

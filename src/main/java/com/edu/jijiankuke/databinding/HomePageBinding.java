/*
 * Binds the home page layout. One pass of mapBindings over the root fills a 22-slot array: slot 0
 * holds the root ConstraintLayout and slots 1 to 21 hold the views whose ids viewIdMap lists. The
 * private constructor casts each slot into HomePageBaseBinding's parameter order. invalidateAll
 * then marks the binding dirty and asks for a rebind, and executeBindings later clears dirtyFlags,
 * the only state the methods share, always under the object's lock.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.view.clickable.EduImageButton;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.vm.HomePageVM;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public class HomePageBinding extends HomePageBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.tv_welcome, 1);
    viewIdMap.put(R.id.eBtn_msg, 2);
    viewIdMap.put(R.id.img_bg, 3);
    viewIdMap.put(R.id.banner, 4);
    viewIdMap.put(R.id.indicator, 5);
    viewIdMap.put(R.id.scroll, 6);
    viewIdMap.put(R.id.tvClass, 7);
    viewIdMap.put(R.id.tvKnowledge, 8);
    viewIdMap.put(R.id.tvCost, 9);
    viewIdMap.put(R.id.tvOnline, 10);
    viewIdMap.put(R.id.data_bg, 11);
    viewIdMap.put(R.id.tv_s_count, 12);
    viewIdMap.put(R.id.tv_s_time, 13);
    viewIdMap.put(R.id.img_lesson, 14);
    viewIdMap.put(R.id.img_lessoning, 15);
    viewIdMap.put(R.id.txLessonCourse, 16);
    viewIdMap.put(R.id.txTdName, 17);
    viewIdMap.put(R.id.lessonGroup, 18);
    viewIdMap.put(R.id.tv_my_study, 19);
    viewIdMap.put(R.id.tv_course_detail, 20);
    viewIdMap.put(R.id.rc_course, 21);
  }

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public HomePageBinding(DataBindingComponent bindingComponent, View root) {
    // 22 is the 21 mapped ids plus slot 0 for the root; adding a view id means raising this count
    // too, or its index has no slot in the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includes, viewIdMap));
  }

  private HomePageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are picked by slot, not in slot order: the Banner is slot 4 and goes first, while
    // tv_welcome, slot 1, is passed nineteenth as tvWelcome.
    super(bindingComponent, root, 0, (Banner) bindings[4], (ImageView) bindings[11], (EduImageButton) bindings[2], (ImageView) bindings[3], (ImageView) bindings[14], (ImageView) bindings[15], (CircleIndicator) bindings[5], (Group) bindings[18], (RecyclerView) bindings[21], (NestedScrollView) bindings[6], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[20], (TextView) bindings[8], (TextView) bindings[19], (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[1], (TextView) bindings[16], (TextView) bindings[17]);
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
    if (1 == variableId) {
      setViewModel((HomePageVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(HomePageVM ViewModel) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing to zero makes hasPendingBindings false until the next invalidateAll.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}

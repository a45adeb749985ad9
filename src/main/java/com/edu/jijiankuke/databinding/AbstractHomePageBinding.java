/*
 * Holds the views of a screen with a RadioGroup title, two CheckBox sort toggles, an image and
 * text label, and two RecyclerViews, each inside its own SmartRefreshLayout, for data binding. A
 * subclass passes every mapped view to the constructor, which keeps nine as public final fields.
 * bgContent, cyTop, inTitle, rbHomework, rbPractice and viewCenter are accepted but not stored.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AbstractHomePageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCourseName;

  @NonNull
  public final CheckBox imgHomeWorkSort;

  @NonNull
  public final CheckBox imgPracticeSort;

  @NonNull
  public final RadioGroup rgTitle;

  @NonNull
  public final RecyclerView rvHomeWorkList;

  @NonNull
  public final RecyclerView rvPracticeList;

  @NonNull
  public final SmartRefreshLayout srlHomeWork;

  @NonNull
  public final SmartRefreshLayout srlPractice;

  @NonNull
  public final TextView tvCourseName;

  /**
   * rbHomework and rbPractice are not stored, so callers reach the radio buttons only through
   * rgTitle. The parameters are positional, so their order must match the subclass call exactly.
   */
  protected AbstractHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgContent, View cyTop, ImageView imgCourseName, CheckBox imgHomeWorkSort,
      CheckBox imgPracticeSort, View inTitle, RadioButton rbHomework, RadioButton rbPractice,
      RadioGroup rgTitle, RecyclerView rvHomeWorkList, RecyclerView rvPracticeList,
      SmartRefreshLayout srlHomeWork, SmartRefreshLayout srlPractice, TextView tvCourseName,
      View viewCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCourseName = imgCourseName;
    this.imgHomeWorkSort = imgHomeWorkSort;
    this.imgPracticeSort = imgPracticeSort;
    this.rgTitle = rgTitle;
    this.rvHomeWorkList = rvHomeWorkList;
    this.rvPracticeList = rvPracticeList;
    this.srlHomeWork = srlHomeWork;
    this.srlPractice = srlPractice;
    this.tvCourseName = tvCourseName;
  }
}

/*
 * Holds typed references to the profile screen's views: the top bar, the class-join area with its
 * class number field and join button, the joined-class details with class name, number and
 * teachers, and the rows for header, name and sex. A subclass constructor passes all thirty views
 * in a fixed order; twenty are kept as final fields, set once and never changed.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MineBaseBinding extends ViewDataBinding {
  public final Button btnJoin;

  public final ConstraintLayout clHeader;

  public final ConstraintLayout clName;

  public final ConstraintLayout clSex;

  public final ConstraintLayout clTop;

  public final EditText etClassNo;

  public final ImageView imNameBg;

  public final ImageView imgHeader;

  public final ImageView imgHeaderBottom;

  public final ImageView ivNameBg;

  public final LinearLayout llJoin;

  public final LinearLayout llNoJoin;

  public final TextView tvClassName;

  public final TextView tvClassNo;

  public final TextView tvHasJoinClass;

  public final TextView tvName;

  public final TextView tvNameBottom;

  public final TextView tvSexBottom;

  public final TextView tvTeacherName;

  public final TextView tvTeachers;

  /**
   * Many parameters share a type (nine TextViews, eight ImageViews, five ConstraintLayouts and
   * four LinearLayouts), so passing two in the wrong order still compiles; the subclass's argument
   * list must match this one slot for slot.
   */
  protected MineBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnJoin, ConstraintLayout clHeader, ConstraintLayout clName, ConstraintLayout clSex,
      ConstraintLayout clTop, EditText etClassNo, ImageView imNameBg, ImageView imgBack,
      ImageView imgHeader, ImageView imgHeaderBottom, ConstraintLayout inTitle,
      ImageView ivHeaderRightGo, ImageView ivNameBg, ImageView ivNameRightGo,
      ImageView ivSexRightGo, View lineTwo, LinearLayout llJoin, LinearLayout llNoClass,
      LinearLayout llNoJoin, TextView tvClassName, TextView tvClassNo, TextView tvHasJoinClass,
      TextView tvName, TextView tvNameBottom, TextView tvSexBottom, TextView tvTeacherName,
      TextView tvTeachers, TextView tvTitleName, View viewClassInfo, LinearLayout viewPersonInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnJoin = btnJoin;
    this.clHeader = clHeader;
    this.clName = clName;
    this.clSex = clSex;
    this.clTop = clTop;
    this.etClassNo = etClassNo;
    this.imNameBg = imNameBg;
    this.imgHeader = imgHeader;
    this.imgHeaderBottom = imgHeaderBottom;
    this.ivNameBg = ivNameBg;
    this.llJoin = llJoin;
    this.llNoJoin = llNoJoin;
    this.tvClassName = tvClassName;
    this.tvClassNo = tvClassNo;
    this.tvHasJoinClass = tvHasJoinClass;
    this.tvName = tvName;
    this.tvNameBottom = tvNameBottom;
    this.tvSexBottom = tvSexBottom;
    this.tvTeacherName = tvTeacherName;
    this.tvTeachers = tvTeachers;
  }
}

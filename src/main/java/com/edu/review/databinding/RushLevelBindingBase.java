/*
 * Abstract binding base that exposes an included TitleBarBindingBase, the root ConstraintLayout
 * and one TextView as public final fields. The image view, second text view, StrokeTextView and
 * image button arguments are accepted but not stored.
 */
package com.edu.review.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.edu.framework.view.clickable.EduImageButton;
import com.edu.review.ui.view.StrokeTextView;

public abstract class RushLevelBindingBase extends ViewDataBinding {
  /**
   * The title here is a TitleBarBindingBase, not the ItemTitleStyleBindingBase that the other
   * bases in this package hold.
   */
  public final TitleBarBindingBase includedTitle;

  public final ConstraintLayout rootLayout;

  public final TextView tvCourseName;

  protected RushLevelBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarBindingBase includedTitle, ConstraintLayout rootLayout, ImageView topView,
      TextView tvCourseChoose, TextView tvCourseName, StrokeTextView tvLevelInfo,
      EduImageButton tvLevelTest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedTitle = includedTitle;
    this.rootLayout = rootLayout;
    this.tvCourseName = tvCourseName;
  }
}

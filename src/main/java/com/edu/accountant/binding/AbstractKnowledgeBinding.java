/*
 * Base binding for the knowledge screen layout. It exposes the knowledge view, the test panel, the
 * state icons, the counters and the continue text as final fields. KnowledgeBinding locates these
 * views in the inflated layout and hands them to the constructor, which stores them once.
 */
package com.edu.accountant.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.edu.accountant.view.ACTextView;
import com.edu.accountant.view.AcKnowledgeView;

public abstract class AbstractKnowledgeBinding extends ViewDataBinding {

  public final AcKnowledgeView acKnowlegde;
  public final ConstraintLayout clTest;
  public final ImageView ivState;
  public final ImageView ivTestState;
  public final View titleBar;
  public final TextView tvContinue;
  public final ACTextView tvDone;
  public final ACTextView tvResCount;
  public final ACTextView tvTotal;

  /**
   * The parameters follow the alphabetical order of the view ids, twenty in all, but only nine are
   * stored. KnowledgeBinding must keep this order, because many neighbours share ImageView,
   * TextView or ConstraintLayout, and a swapped pair would compile yet bind the wrong view.
   */
  protected AbstractKnowledgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AcKnowledgeView acKnowlegde, ConstraintLayout clStudy, ConstraintLayout clTest,
      ImageView ivLeft, ImageView ivLeftTest, ImageView ivRight, ImageView ivRightTest,
      ImageView ivRingLeft, ImageView ivRingRight, ImageView ivState, ImageView ivTestState,
      View titleBar, TextView tvContinue, ACTextView tvDone, ACTextView tvResCount,
      TextView tvStudyTips, TextView tvTestTips, ACTextView tvTotal, View viewBule, View viewHide) {
    // The subclass passes 0 as _localFieldCount, so ViewDataBinding tracks no observable fields
    // for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.acKnowlegde = acKnowlegde;
    this.clTest = clTest;
    this.ivState = ivState;
    this.ivTestState = ivTestState;
    this.titleBar = titleBar;
    this.tvContinue = tvContinue;
    this.tvDone = tvDone;
    this.tvResCount = tvResCount;
    this.tvTotal = tvTotal;
  }
}

/*
 * Abstract binding base that exposes the included title binding, two SmartRefreshLayouts and two
 * SpannableTextViews as public final fields. These are filled from the arguments its generated
 * subclass passes in order.
 */
package com.edu.review.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.view.SpannableTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class PastPapersBindingBase extends ViewDataBinding {
  /**
   * Assigned the included title binding, which the subclass then registers as contained.
   */
  public final ItemTitleStyleBindingBase includedTitle;

  public final SmartRefreshLayout srlPapers;

  public final SmartRefreshLayout srlRecord;

  public final SpannableTextView tvPapersCount;

  public final SpannableTextView tvTodayCountView;

  /**
   * Most arguments, including both RecyclerViews and the RadioGroup, are accepted but not stored.
   */
  protected PastPapersBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ItemTitleStyleBindingBase includedTitle, LinearLayout lyCount, LinearLayout lyTodayCount,
      RadioButton rbList, RadioButton rbResult, RadioGroup rgTitle, RecyclerView rvTestPaper,
      RecyclerView rvTestPaperRecord, SmartRefreshLayout srlPapers, SmartRefreshLayout srlRecord,
      View topBg, SpannableTextView tvPapersCount, SpannableTextView tvTodayCount,
      ConstraintLayout viewInfo, View viewRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedTitle = includedTitle;
    this.srlPapers = srlPapers;
    this.srlRecord = srlRecord;
    this.tvPapersCount = tvPapersCount;
    // The public field is named tvTodayCountView although the argument is tvTodayCount; callers
    // must use the field name.
    this.tvTodayCountView = tvTodayCount;
  }
}

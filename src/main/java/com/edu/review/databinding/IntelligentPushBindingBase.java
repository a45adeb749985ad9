/*
 * Abstract data-binding base that exposes a chosen set of a layout's views as public final fields.
 * The generated subclass resolves the views and passes them all to the constructor, which keeps
 * twelve of them. The rest, such as the RecyclerView and the ConstraintLayout containers, are
 * accepted but no field holds them, so outside code can reach them only through the view tree.
 */
package com.edu.review.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.view.SpannableTextView;
import com.edu.framework.view.clickable.EduButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class IntelligentPushBindingBase extends ViewDataBinding {
  public final EduButton btnPractice;

  public final EditText etCount;

  public final ImageView imgLine;

  /**
   * Binding of the included title layout; the subclass registers it as a contained binding, so it
   * is invalidated, rebound and given the lifecycle owner along with this one.
   */
  public final ItemTitleStyleBindingBase includedTitle;

  public final RelativeLayout inToadyRecord;

  public final SpannableTextView sCount;

  public final SpannableTextView sProgress;

  public final SpannableTextView sUsedTime;

  public final SmartRefreshLayout srl;

  public final SpannableTextView tvCount;

  public final TextView tvTime;

  public final SpannableTextView tvTodayCount;

  /**
   * Parameter order must match the cast order in the subclass constructor, since both sides are
   * purely positional; a swapped pair of same-typed views would compile and bind the wrong view.
   */
  protected IntelligentPushBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      EduButton btnPractice, ConstraintLayout cyCenter, EditText etCount, ImageView imgLine,
      View imgLineCenter, ItemTitleStyleBindingBase includedTitle, RelativeLayout inToadyRecord,
      LinearLayout ly, LinearLayout lyCount, LinearLayout lyPracticeCount,
      LinearLayout lyTodayCount, RecyclerView rvList, SpannableTextView sCount,
      SpannableTextView sProgress, SpannableTextView sUsedTime, SmartRefreshLayout srl,
      View topBg, SpannableTextView tvCount, TextView tvTime, TextView tvTitle,
      SpannableTextView tvTodayCount, View viewBottom, ConstraintLayout viewInfo,
      ConstraintLayout viewPractice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPractice = btnPractice;
    this.etCount = etCount;
    this.imgLine = imgLine;
    this.includedTitle = includedTitle;
    this.inToadyRecord = inToadyRecord;
    this.sCount = sCount;
    this.sProgress = sProgress;
    this.sUsedTime = sUsedTime;
    this.srl = srl;
    this.tvCount = tvCount;
    this.tvTime = tvTime;
    this.tvTodayCount = tvTodayCount;
  }
}

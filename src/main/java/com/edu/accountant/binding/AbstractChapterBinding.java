/*
 * Base binding for the chapter screen layout. It holds as final fields the views the screen
 * reaches directly, while ChapterBinding finds them in the inflated layout and passes them up once
 * through the constructor.
 */
package com.edu.accountant.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.accountant.view.ACTextView;

public abstract class AbstractChapterBinding extends ViewDataBinding {

  public final RecyclerView rvChapterList;
  public final View titleBar;
  public final ACTextView tvCount;
  public final TextView tvNoneData;
  public final ACTextView tvScore;
  public final TextView tvStudyCount;
  public final ACTextView tvTime;

  /**
   * Takes every view with an id in the layout, in alphabetical order of id, but keeps only the
   * fields above. ChapterBinding must pass arguments in exactly this order, because several share
   * a type and a swapped pair would still compile.
   */
  protected AbstractChapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ImageView imgDatas, ImageView imgTask, ImageView imgTimes,
      RecyclerView rvChapterList, View titleBar, ACTextView tvCount, TextView tvNoneData,
      ACTextView tvScore, TextView tvStudyCount, ACTextView tvTime, View viewHide, View viewOne,
      View viewTwo) {
    // _localFieldCount is the number of observable fields ViewDataBinding tracks; ChapterBinding
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvChapterList = rvChapterList;
    this.titleBar = titleBar;
    this.tvCount = tvCount;
    this.tvNoneData = tvNoneData;
    this.tvScore = tvScore;
    this.tvStudyCount = tvStudyCount;
    this.tvTime = tvTime;
  }
}

/*
 * Holds the views of a screen with a text field and a button above a refreshable list and four
 * labels, for data binding. A subclass passes every mapped view positionally, and nine are stored
 * as public final fields. viewTop, divider, btnBack, viewSpacer and viewDivider are accepted but
 * not kept.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.view.clickable.EduImageButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AbstractSearchListBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView hintView;

  /**
   * btnBack is an EduImageButton with no matching field, so it cannot be reached through this
   * binding. The dropped views sit between kept ones, so a call site must keep this exact order.
   */
  protected AbstractSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View viewTop, Button button, EditText editText, View divider,
      EduImageButton btnBack, ImageView imageView, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TextView titleView, TextView contentView, TextView countView,
      TextView hintView, View viewSpacer, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.editText = editText;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
    this.contentView = contentView;
    this.countView = countView;
    this.hintView = hintView;
  }
}

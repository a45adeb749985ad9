/*
 * Holds the views of a screen that pairs a text field and a button with a MagicIndicator tab strip
 * over a NoScrollViewPager, for data binding. The constructor stores five views as public final
 * fields. imageView1 is accepted but not kept, and separatorView is stored as a plain View.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.edu.framework.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class AbstractTabPagerBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final View separatorView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * The subclass must supply these arguments in this order, because each one is assigned to a
   * field by position.
   */
  protected AbstractTabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, EditText editText, ImageView imageView1, View separatorView,
      MagicIndicator magicIndicator, NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.editText = editText;
    this.separatorView = separatorView;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }
}

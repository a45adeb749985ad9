/*
 * Holds typed references to an account screen's four value text views: account info, phone info,
 * phone change and change password. A subclass constructor passes the layout's views in a fixed
 * order, including labels, dividers and the title, and the four final fields are set from them
 * once.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MineAccountBaseBinding extends ViewDataBinding {
  public final TextView tvAccountInfo;

  public final TextView tvChangePwd;

  public final TextView tvPhoneChange;

  public final TextView tvPhoneInfo;

  protected MineAccountBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View inTitle, View line, View line1, TextView tvAccount, TextView tvAccountInfo,
      TextView tvChangePwd, TextView tvChangePwdTitle, TextView tvPhone, TextView tvPhoneChange,
      TextView tvPhoneInfo, ConstraintLayout view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAccountInfo = tvAccountInfo;
    this.tvChangePwd = tvChangePwd;
    this.tvPhoneChange = tvPhoneChange;
    this.tvPhoneInfo = tvPhoneInfo;
  }
}

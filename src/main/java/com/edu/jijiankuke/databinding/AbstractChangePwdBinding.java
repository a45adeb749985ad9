/*
 * Holds the views of a form with two LoginInputView inputs, a button, two EditText fields each
 * paired with a CheckBox, and a NormalTextView, for data binding. A subclass finds every view in
 * the inflated layout and passes it to the constructor, which keeps eight as public final fields;
 * divider2, inTitle, tvPwdInfo and view2 are accepted but not stored.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.edu.framework.view.LoginInputView;
import com.edu.framework.view.NormalTextView;

public abstract class AbstractChangePwdBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCode;

  @NonNull
  public final CheckBox cbShowAgainNewPwd;

  @NonNull
  public final CheckBox cbShowNewPwd;

  @NonNull
  public final EditText etAgainNewPwd;

  @NonNull
  public final LoginInputView etCode;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final LoginInputView etUserName;

  @NonNull
  public final NormalTextView tvEnter;

  /**
   * Arguments arrive by position from the subclass. Reordering or inserting a parameter puts views
   * in the wrong fields, or makes the subclass casts fail.
   */
  protected AbstractChangePwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCode, CheckBox cbShowAgainNewPwd, CheckBox cbShowNewPwd, View divider2,
      EditText etAgainNewPwd, LoginInputView etCode, EditText etNewPwd, LoginInputView etUserName,
      View inTitle, NormalTextView tvEnter, TextView tvPwdInfo, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCode = btnCode;
    this.cbShowAgainNewPwd = cbShowAgainNewPwd;
    this.cbShowNewPwd = cbShowNewPwd;
    this.etAgainNewPwd = etAgainNewPwd;
    this.etCode = etCode;
    this.etNewPwd = etNewPwd;
    this.etUserName = etUserName;
    this.tvEnter = tvEnter;
  }
}

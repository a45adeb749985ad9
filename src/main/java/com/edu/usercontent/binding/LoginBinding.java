/*
 * Exposes typed references to the login screen's input views, checkboxes and text actions for code
 * that drives this layout. A subclass passes in the views it looked up, and each one kept here is
 * stored once in a final field. The divider and logo image are accepted by the constructor but get
 * no field.
 */
package com.edu.usercontent.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.edu.framework.view.LoginInputView;
import com.edu.framework.view.NormalTextView;

public abstract class LoginBinding extends ViewDataBinding {

  public final CheckBox cbPwd;

  public final CheckBox cbRememberPassword;

  public final LoginInputView etLoginName;

  public final LoginInputView etLoginPw;

  public final TextView tv_debug;

  public final NormalTextView tvForgotPassword;

  public final NormalTextView tvLogin;

  public final NormalTextView tvLoginSetIP;

  public final NormalTextView tvRegister;

  public final NormalTextView tvVersion;

  /**
   * The parameter order must match the argument order in LoginBindingImpl, because each view is
   * passed by position and same-typed views, such as the five NormalTextViews, would otherwise be
   * swapped without any error.
   */
  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbPwd,
      CheckBox cbRememberPassword, View divider2, LoginInputView etLoginName,
      LoginInputView etLoginPw, ImageView imgLoginLogo, TextView tv_debug,
      NormalTextView tvForgotPassword, NormalTextView tvLogin, NormalTextView tvLoginSetIP,
      NormalTextView tvRegister, NormalTextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbPwd = cbPwd;
    this.cbRememberPassword = cbRememberPassword;
    this.etLoginName = etLoginName;
    this.etLoginPw = etLoginPw;
    this.tv_debug = tv_debug;
    this.tvForgotPassword = tvForgotPassword;
    this.tvLogin = tvLogin;
    this.tvLoginSetIP = tvLoginSetIP;
    this.tvRegister = tvRegister;
    this.tvVersion = tvVersion;
  }
}

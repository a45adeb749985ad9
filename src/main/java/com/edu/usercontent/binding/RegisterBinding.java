/*
 * Exposes typed references to the registration form's inputs, the code button, the close icon and
 * the register action. The constructor takes twelve views, but it keeps only eight of them. The
 * divider, the included title, the password info text and the title text get no field.
 */
package com.edu.usercontent.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.edu.framework.view.LoginInputView;
import com.edu.framework.view.NormalTextView;

public abstract class RegisterBinding extends ViewDataBinding {

  public final Button btnCode;

  public final LoginInputView etCode;

  public final LoginInputView etNewPassword;

  public final LoginInputView etPassword;

  public final LoginInputView etPhone;

  public final LoginInputView etUserName;

  public final ImageView imgClose;

  public final NormalTextView tvRegister;

  /**
   * The parameters are positional and must line up with RegisterBindingImpl's casts. There are
   * five LoginInputView parameters in a row, so a misordering there would compile and silently
   * swap fields.
   */
  protected RegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCode, View divider2, LoginInputView etCode, LoginInputView etNewPassword,
      LoginInputView etPassword, LoginInputView etPhone, LoginInputView etUserName,
      ImageView imgClose, View inTitle, TextView tvPwdInfo, NormalTextView tvRegister,
      TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCode = btnCode;
    this.etCode = etCode;
    this.etNewPassword = etNewPassword;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etUserName = etUserName;
    this.imgClose = imgClose;
    this.tvRegister = tvRegister;
  }
}

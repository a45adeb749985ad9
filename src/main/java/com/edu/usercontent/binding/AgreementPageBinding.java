/*
 * Gives typed access to the close icon, the title text and the value text of the agreement page.
 * The constructor also takes the included title view, but it does not keep that view in a field.
 */
package com.edu.usercontent.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AgreementPageBinding extends ViewDataBinding {

  public final ImageView imgClose;

  public final TextView tvTitleName;

  public final TextView txtValue;

  protected AgreementPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose, View inTitle, TextView tvTitleName, TextView txtValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.tvTitleName = tvTitleName;
    this.txtValue = txtValue;
  }
}

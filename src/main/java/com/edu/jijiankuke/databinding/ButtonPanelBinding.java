/*
 * Abstract ViewDataBinding base that holds a panel's three buttons, divider and message text as
 * public final fields. The protected constructor sets each field once from views a subclass passes
 * in by position, and callers read the fields directly instead of looking the views up.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonPanelBinding extends ViewDataBinding {


    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final View dividerView;
    public final TextView messageText;

    protected ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, View buttonsLayout, Button firstButton, Button secondButton, Button thirdButton, View dividerView, TextView textView, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.dividerView = dividerView;
        this.messageText = messageText;
    }

}

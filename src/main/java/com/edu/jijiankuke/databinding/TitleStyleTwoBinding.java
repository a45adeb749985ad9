package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the included item_title_style_two_layout as the error list reads it: the title
 * text under the name tvTitle, beside the manage check box.
 */
public class TitleStyleTwoBinding extends MineTitleBinding {
    public final TextView tvTitle;

    public TitleStyleTwoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.tvTitle = tvTitleName;
    }
}

/*
 * Abstract data-binding base for a screen with an included title layout and a list. Its
 * constructor hands the binding component, root view and local field count to ViewDataBinding and
 * keeps the title binding as a public field.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CollectingBindingBase extends ViewDataBinding {

    @NonNull
    public final MineTitleBaseBinding titleBinding;

    protected CollectingBindingBase(Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull MineTitleBaseBinding titleBinding
            , @NonNull RecyclerView rvCollectingList
    ) {

        super(bindingComponent, root, localFieldCount);
        this.titleBinding = titleBinding;
    }
}

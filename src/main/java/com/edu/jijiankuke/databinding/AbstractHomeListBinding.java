/*
 * Abstract data-binding base for a home list layout. The constructor takes the list and tvNoneData
 * views but stores neither, passing only the component, root and field count to ViewDataBinding.
 */
package com.edu.jijiankuke.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractHomeListBinding extends ViewDataBinding {


    protected AbstractHomeListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView rvResList, TextView tvNoneData) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}

/*
 * Binds the included title bar. The four mapped views come out of the mapBindings array by slot,
 * and contentLayout is a second name for llTitle, not a separate view. The layout has no
 * variables, so setVariable rejects every id and executeBindings has nothing to run.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.edu.jijiankuke.R;

/**
 * Binding of the included item_title_style_mine_layout: the course title that opens the course
 * filter, the manage check box and the right-hand button.
 */
public class TitleBarBinding extends ViewDataBinding {
    /**
     * Slot 0 is the root and slots 1 to 4 are the views, which is why the array size is 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnRight, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.llTitle, 3);
        sViewsWithIds.put(R.id.btnManagement, 4);
    }

    public final View btnRight;
    public final TextView tvTitle;
    public final View llTitle;
    public final CheckBox btnManagement;
    /**
     * Refers to the same view object as llTitle, so hiding or changing one changes the other.
     */
    public final View contentLayout;

    public TitleBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // btnRight and llTitle are typed as plain View, so any view class carrying those ids fits.
        this.btnRight = (View) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.llTitle = (View) bindings[3];
        this.btnManagement = (CheckBox) bindings[4];
        this.contentLayout = llTitle;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id, including 1, so setting a variable on this binding always
        // reports it as unused.
        return false;
    }
}

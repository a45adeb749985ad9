/*
 * Builds a CourseTabBinding. mapBindings fills a 12-entry array from the root view using viewIds.
 * The private constructor casts the slots into the superclass's argument order and keeps slot 0 as
 * rootLayout. invalidateAll flags the binding and requests a rebind, executeBindings clears the
 * flag, and hasPendingBindings reports whether it is still set.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.edu.framework.view.NoScrollViewPager;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgcourse.vm.CourseVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseTabBindingImpl extends CourseTabBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots run from 1 to 11. For example, R.id.magicIndicator is slot 10 and R.id.resViewPager is
     * slot 11, matching the MagicIndicator and NoScrollViewPager casts.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.inTitle, 1);
        viewIds.put(R.id.bgTitle, 2);
        viewIds.put(R.id.img_book, 3);
        viewIds.put(R.id.img_perfect, 4);
        viewIds.put(R.id.tvCourseName, 5);
        viewIds.put(R.id.tvSchoolName, 6);
        viewIds.put(R.id.tvTeacherName, 7);
        viewIds.put(R.id.tvProgress, 8);
        viewIds.put(R.id.btnEvaluate, 9);
        viewIds.put(R.id.magicIndicator, 10);
        viewIds.put(R.id.resViewPager, 11);
    }

    /**
     * -1 means fully dirty until the constructor's invalidateAll sets 0x2; executeBindings clears
     * it to 0.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public CourseTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 slots: index 0 plus the 11 ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIds));
    }

    private CourseTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched by position. Slot 2 (R.id.bgTitle) is the first View, slot 9
        // (R.id.btnEvaluate) the Button, slots 3 and 4 the two images, and slot 1 (R.id.inTitle)
        // the second View.
        super(bindingComponent, root, 0, (View) bindings[2], (Button) bindings[9], (ImageView) bindings[3], (ImageView) bindings[4], (View) bindings[1], (MagicIndicator) bindings[10], (NoScrollViewPager) bindings[11], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on root after its tag is cleared. invalidateAll follows,
        // once all fields are set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // Only id 1 with a CourseVM is accepted. A value of another type throws
            // ClassCastException, and any other id returns false.
            setVm((CourseVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Keeps nothing and leaves dirtyFlags unchanged, so a new vm requests no rebind.
     */
    public void setVm(CourseVM Vm) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}

/*
 * Builds the typed views of AbstractHomePageBinding from an inflated layout. mapBindings fills a
 * 16-slot array using sViewsWithIds; the private constructor casts the slots into the parent's
 * positional parameters, tags the root and requests a first bind. There are no binding
 * expressions, so the lifecycle is only a dirty value: invalidateAll sets it, hasPendingBindings
 * checks it and executeBindings clears it.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.edu.jijiankuke.R;

public class HomePageBindingImpl extends AbstractHomePageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot order differs from parameter order. For example, bgContent is slot 6 yet the first
        // argument, and rvHomeWorkList is slot 13, between the refresh layouts at 12 and 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inTitle, 1);
        sViewsWithIds.put(R.id.cyTop, 2);
        sViewsWithIds.put(R.id.rg_title, 3);
        sViewsWithIds.put(R.id.rb_homework, 4);
        sViewsWithIds.put(R.id.rb_practice, 5);
        sViewsWithIds.put(R.id.bg_content, 6);
        sViewsWithIds.put(R.id.img_course_name, 7);
        sViewsWithIds.put(R.id.tvCourseName, 8);
        sViewsWithIds.put(R.id.imgHomeWorkSort, 9);
        sViewsWithIds.put(R.id.imgPracticeSort, 10);
        sViewsWithIds.put(R.id.viewCenter, 11);
        sViewsWithIds.put(R.id.srlHomeWork, 12);
        sViewsWithIds.put(R.id.rvHomeWorkList, 13);
        sViewsWithIds.put(R.id.srlPractice, 14);
        sViewsWithIds.put(R.id.rvPracticeList, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout mBoundView0;

    public HomePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root slot plus the fifteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private HomePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout. A slot holding a different view type
        // fails here with ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[10]
            , (android.view.View) bindings[1]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[12]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[11]
            );
        this.mBoundView0 = (ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll runs from the constructor after the field initializer, so the
                // all-ones start value is replaced by 0x2 before construction finishes.
                // hasPendingBindings stays true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and any other id returns false. Passing an object that
        // is not a HomePageVM under id 1 throws ClassCastException.
        if (1 == variableId) {
            setHomePageVM((com.edu.jijiankuke.fghomepage.vm.HomePageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHomePageVM(@Nullable com.edu.jijiankuke.fghomepage.vm.HomePageVM homePageVM) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

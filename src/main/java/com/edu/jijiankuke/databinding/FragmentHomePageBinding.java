/*
 * Binds a tabbed home page layout with a title, a back button, a tab indicator and a view pager;
 * there are no includes and no binding expressions. mapBindings fills a six-slot array, with the
 * root at 0 and the five id views at 1 to 5. The private constructor hands those views to
 * HomePageBindingBase. A dirty flag is set by invalidateAll, cleared by executeBindings and read
 * by hasPendingBindings.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.vm.HomePageVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentHomePageBinding extends HomePageBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here decide the casts below. For example, resViewPager lands in slot 5 and
        // is cast to ViewPager.
        sViewsWithIds.put(R.id.tvTitleName, 1);
        sViewsWithIds.put(R.id.imgBack, 2);
        sViewsWithIds.put(R.id.view3, 3);
        sViewsWithIds.put(R.id.magicIndicator, 4);
        sViewsWithIds.put(R.id.resViewPager, 5);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Nonzero means pending, so -1 keeps a fresh binding pending until its first pass. The flag is
     * guarded by this instance's lock.
     */
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    public FragmentHomePageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 != variableId) {
            return false;
        }

        setVm((HomePageVM) variable);

        return true;
    }

    private FragmentHomePageBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // No observed fields are declared, so localFieldCount is 0.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]  // imgBack
                , (MagicIndicator) bindings[4]  // magicIndicator
                , (ViewPager) bindings[5]
                , (TextView) bindings[1]  // tvTitleName
                , (View) bindings[3]  // view3
        );

        this.rootLayout = (ConstraintLayout) bindings[0];  // rootLayout

        // The root's plain tag is cleared after mapping, and setRootTag then registers this
        // binding on the root view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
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

    /**
     * No state is kept, so a call changes nothing on screen.
     */
    public void setVm(HomePageVM vm) {
        // The layout binds no expressions to the view model.
    }
}

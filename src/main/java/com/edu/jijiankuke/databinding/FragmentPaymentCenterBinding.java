/*
 * Binds a payment-centre layout with a title view, a banner image, a search field and button, a
 * tab indicator and a non-scrolling pager; there are no includes and no binding expressions.
 * mapBindings fills a seven-slot array, with the root at 0 and the six id views at 1 to 6. The
 * private constructor passes those views to AbstractTabPagerBinding. invalidateAll sets a dirty
 * flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is set.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.edu.framework.view.NoScrollViewPager;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.vm.PaymentCenterVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentPaymentCenterBinding extends AbstractTabPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // inTitle takes slot 1 and is passed on as a plain View.
        sViewsWithIds.put(R.id.inTitle, 1);
        sViewsWithIds.put(R.id.imgPayCenter, 2);
        sViewsWithIds.put(R.id.etSearch, 3);
        sViewsWithIds.put(R.id.btn_search, 4);
        sViewsWithIds.put(R.id.magicIndicator, 5);
        sViewsWithIds.put(R.id.resViewPager, 6);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Nonzero means pending, and -1 covers the time before the first pass. Access happens under
     * the instance lock.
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

    public FragmentPaymentCenterBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 != variableId) {
            return false;
        }

        setVm((PaymentCenterVM) variable);

        return true;
    }

    private FragmentPaymentCenterBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments follow AbstractTabPagerBinding's parameter order: slot 4 (btn_search) comes
        // first and slot 6 (resViewPager) last.
        super(bindingComponent, root, 0
                , (Button) bindings[4]  // btn_search
                , (EditText) bindings[3]  // etSearch
                , (ImageView) bindings[2]  // imgPayCenter
                , (View) bindings[1]  // inTitle
                , (MagicIndicator) bindings[5]  // magicIndicator
                , (NoScrollViewPager) bindings[6]  // resViewPager
        );

        rootLayout = (ConstraintLayout) bindings[0];  // rootLayout

        // The root's plain mapping tag is cleared, and setRootTag then registers this binding on
        // the root view.
        rootLayout.setTag(null);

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
     * Nothing is stored, so the dirty flag and the views stay as they are.
     */
    public void setVm(PaymentCenterVM vm) {
        // The layout binds no expressions to the view model.
    }
}

/*
 * Builds the typed views of AbstractMineBinding from an inflated layout. mapBindings fills a
 * 23-slot array guided by sViewsWithIds; the private constructor casts the slots into the parent's
 * positional parameters, clears the root's tag, registers the binding on the root and requests a
 * first bind. With no binding expressions, setVariable, invalidateAll and executeBindings only
 * move the dirty value between 0x2 and zero.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.edu.jijiankuke.R;

public class MineBindingImpl extends AbstractMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-two ids take slots 1 to 22. The capitalised ids TvUserName, TvClass and TvLogout
        // are looked up by resource id, so they must match the layout exactly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewTitle, 1);
        sViewsWithIds.put(R.id.imgBanner, 2);
        sViewsWithIds.put(R.id.headerBg, 3);
        sViewsWithIds.put(R.id.imgHeader, 4);
        sViewsWithIds.put(R.id.TvUserName, 5);
        sViewsWithIds.put(R.id.TvClass, 6);
        sViewsWithIds.put(R.id.iBtnGo, 7);
        sViewsWithIds.put(R.id.viewCenter, 8);
        sViewsWithIds.put(R.id.tvFavouriteFile, 9);
        sViewsWithIds.put(R.id.tvErrorBook, 10);
        sViewsWithIds.put(R.id.tvList, 11);
        sViewsWithIds.put(R.id.viewBottom, 12);
        sViewsWithIds.put(R.id.tvChangePwd, 13);
        sViewsWithIds.put(R.id.lineOne, 14);
        sViewsWithIds.put(R.id.tvClearCache, 15);
        sViewsWithIds.put(R.id.tvUpdateApp, 16);
        sViewsWithIds.put(R.id.lineTwo, 17);
        sViewsWithIds.put(R.id.tvSafe, 18);
        sViewsWithIds.put(R.id.tvClearCacheSize, 19);
        sViewsWithIds.put(R.id.lineThree, 20);
        sViewsWithIds.put(R.id.tvAboutUs, 21);
        sViewsWithIds.put(R.id.TvLogout, 22);
    }
    // views
    @NonNull
    private final ConstraintLayout mBoundView0;

    public MineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is one slot for the root plus the 22 ids. The count must stay at least one more than
        // the largest slot, which is 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private MineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. TvClass is slot 6 but
        // comes first, and TvLogout is slot 22 but comes second, so a new view needs both its slot
        // and its position checked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            , (com.edu.framework.view.clickable.EduImageButton) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[1]
            );
        this.mBoundView0 = (ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read happens under the same lock that invalidateAll and executeBindings use to
        // write. Java does not guarantee atomic writes of a plain long, so the lock keeps the
        // check from seeing a half-written value.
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
        if (1 == variableId) {
            setMineVM((com.edu.jijiankuke.fgmine.vm.MineVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMineVM(@Nullable com.edu.jijiankuke.fgmine.vm.MineVM mineVM) {
    }

    @Override
    protected void executeBindings() {
        // Clearing to zero is all a bind does here, and no view is updated. After this,
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

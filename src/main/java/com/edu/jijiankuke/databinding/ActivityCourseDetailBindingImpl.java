/*
 * Connects an inflated layout to the view fields of ExaminationBindingBase. mapBindings walks the
 * root view and puts each view whose id appears in viewIds into its slot of a 19-entry array. The
 * private constructor then casts those slots in the superclass's parameter order. After that the
 * binding follows the ViewDataBinding dirty cycle: invalidateAll marks it dirty and asks for a
 * rebind, executeBindings clears the mark, and hasPendingBindings reports whether that clear is
 * still due.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.accountant.view.ACTextView;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fghomepage.vm.HomePageVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityCourseDetailBindingImpl extends ExaminationBindingBase {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Id-to-slot table read by mapBindings. Slots run from 1 to 18, and the constructor reads slot
     * 0 as the root ConstraintLayout.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.inTitle, 1);
        viewIds.put(R.id.image, 2);
        viewIds.put(R.id.bgContent, 3);
        viewIds.put(R.id.imgTimes, 4);
        viewIds.put(R.id.tvStudyCount, 5);
        viewIds.put(R.id.imgDatas, 6);
        viewIds.put(R.id.tvCourseCount, 7);
        viewIds.put(R.id.viewZ, 8);
        viewIds.put(R.id.tvTime, 9);
        viewIds.put(R.id.viewOne, 10);
        viewIds.put(R.id.tvCount, 11);
        viewIds.put(R.id.viewTwo, 12);
        viewIds.put(R.id.tvScore, 13);
        viewIds.put(R.id.tvCourseStatus, 14);
        viewIds.put(R.id.srlTask, 15);
        viewIds.put(R.id.rvList, 16);
        viewIds.put(R.id.viewHide, 17);
        viewIds.put(R.id.grayTop, 18);
    }

    /**
     * Starts at -1 with every bit set. The constructor's invalidateAll narrows it to 0x2, and
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1;


    public ActivityCourseDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 slots cover index 0 plus the 18 ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewIds));
    }

    private ActivityCourseDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched by position, so the order must follow the superclass parameters.
        // For example, slot 16 (R.id.rvList) goes in as the RecyclerView and slot 15
        // (R.id.srlTask) as the SmartRefreshLayout.
        super(bindingComponent, root, 0, (View) bindings[3], (View) bindings[18], (ImageView) bindings[2], (ImageView) bindings[6], (ImageView) bindings[4], (View) bindings[1], (ConstraintLayout) bindings[0], (RecyclerView) bindings[16], (SmartRefreshLayout) bindings[15], (ACTextView) bindings[11], (ACTextView) bindings[7], (TextView) bindings[14], (ACTextView) bindings[13], (TextView) bindings[5], (ACTextView) bindings[9], (View) bindings[17], (View) bindings[10], (View) bindings[12], (View) bindings[8]);
        this.clRoot.setTag(null);
        // The layout tag on clRoot is cleared, then setRootTag stores this binding on root so it
        // can be found from the view.
        setRootTag(root);
        // Called last, so the first rebind is requested only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class sets. hasPendingBindings tests only for nonzero.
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
            // A value that is not a HomePageVM throws ClassCastException here. Any id other than 1
            // leaves variableSet false, so the caller can tell the variable was not handled.
            setVm((HomePageVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Keeps nothing and leaves dirtyFlags as it is, so setting the vm schedules no rebind.
     */
    public void setVm(HomePageVM Vm) {
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole rebind; no view is written from the vm.
            this.dirtyFlags = 0;
        }
    }
}

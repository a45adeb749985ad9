/*
 * Concrete binding for the course fragment layout. The static tables tell mapBindings where each
 * view and the included title layout sit in the bindings array, and the constructor casts those
 * slots into the base-class fields. Refresh state is a dirty-flag word guarded by
 * synchronized(this). invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner
 * also act on the included title binding, so the two stay in step.
 */
package com.edu.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.edu.course.BuildConstants;
import com.edu.course.LayoutIds;
import com.edu.course.ViewIds;
import com.edu.course.vm.CourseVM;

public class FragmentCourseBindingImpl extends FragmentCourseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 5 matches the count passed to mapBindings. Index 0 is the root, 1 is the included title
        // layout and 2 to 4 are the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"item_title_layout"}, new int[]{1}, new int[]{LayoutIds.item_title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.imgClassTitle, 2);
        sViewsWithIds.put(ViewIds.rvTeaching, 3);
        sViewsWithIds.put(ViewIds.tvNoneData, 4);
    }
    private long mDirtyFlags;
    private final RelativeLayout mRootView;

    public FragmentCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and returns an array of 5 slots laid out by sIncludes
        // and sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from the static tables: 2 is the image, 1 the title binding, 3 the
        // list and 4 the text view.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.edu.course.databinding.LayoutTitleBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mDirtyFlags = -1;
        // Registers the title binding as a child so its rebinds are tied to this binding.
        setContainedBinding(this.itemTitleLayout);
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the -1 set above with flag value 4 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.itemTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
        // The flags are cleared under the lock before the included title binding runs, because
        // this layout binds nothing of its own.
        executeBindingsOn(itemTitleLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 绑定数据，重置标记位
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4;
        }
        itemTitleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BuildConstants.VALUE is accepted, and its value is cast to CourseVM, so any other
        // type under that id throws ClassCastException. Every other id returns false.
        if (BuildConstants.VALUE == variableId) {
            setViewModel((CourseVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CourseVM ViewModel) {
    }

}

/*
 * Binds a layout whose root holds an included title layout and a collecting list, with no binding
 * expressions of its own. The public constructor lets ViewDataBinding.mapBindings fill a
 * three-slot array: root at 0, the included title's binding at 1 and the list at 2. The private
 * constructor then casts those slots into the base class. One dirty-flag word tracks pending work.
 * invalidateAll, setLifecycleOwner, executeBindings and hasPendingBindings each also reach the
 * included title binding, so the two stay in step.
 */
package com.edu.jijiankuke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.jijiankuke.R;
import com.edu.jijiankuke.fgmine.vm.MineVM;

public class FragmentCollectingBinding extends CollectingBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include item_title_style_two_layout sits inside slot 0 (the root), and mapBindings
        // stores its binding in slot 1.
        sIncludes.setIncludes(0, new String[]{"item_title_style_two_layout"}, new int[]{1}, new int[]{R.layout.item_title_style_two_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvCollectingList, 2);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starting at -1 makes a new binding report pending work until its first executeBindings. It
     * is read and written only under this instance's lock.
     */
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending. The title binding is invalidated as well, so its
            // views are refreshed in the pass that requestRebind schedules.
            dirtyFlags = 4;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the included title binding on the same lifecycle owner as this binding.
        titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The title's own bindings run inside this pass because it was registered as a contained
        // binding.
        executeBindingsOn(titleBinding);
    }

    public FragmentCollectingBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 != variableId) {
            return false;
        }

        setVm((MineVM) variable);

        return true;
    }

    private FragmentCollectingBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A localFieldCount of 1 sizes ViewDataBinding's table of observed fields. Slot 1 is cast
        // to MineTitleBaseBinding and slot 2 to RecyclerView.
        super(bindingComponent, root, 1
                , (MineTitleBaseBinding) bindings[1]
                , (RecyclerView) bindings[2]  // rvCollectingList
        );
        // Registering the title as contained links it to this binding, so rebinds are driven from
        // here through executeBindingsOn.
        setContainedBinding(titleBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];  // rootLayout

        // This clears the root's plain tag left over from view mapping. setRootTag then attaches
        // this binding to the root so it can be looked up from that view.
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
        // Pending work in the included title binding counts as pending for this binding.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    /**
     * Nothing is stored, so a call changes no view and sets no dirty flag.
     */
    public void setVm(MineVM vm) {
        // The layout binds no expressions to the view model.
    }
}

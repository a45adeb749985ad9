/*
 * Maps this module's single data-bound layout to its binding class for the data binding framework,
 * and lists two mappers it depends on. A layout resource id is first translated through
 * layoutIdMap into a local index. The root view's tag is then checked against the expected layout
 * tag before a binding is built. Layout ids missing from the map yield null.
 */
package com.edu.billflow;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.edu.billflow.databinding.ActivityBillflowPlayvideoBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local index 1 stands for activity_billflow_playvideo. SparseIntArray.get returns 0 for an
     * absent key, which the > 0 checks treat as a layout this mapper does not handle.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(1);

    static {
        layoutIdMap.put(BillFlowLayouts.activity_billflow_playvideo, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Lists the library's base adapters mapper first, then the framework module's mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.edu.framework.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root has no tag cannot be matched, so it throws instead of
                // returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // Only the tag layout/activity_billflow_playvideo_0 is accepted; any other tag
                    // on this layout throws.
                    if ("layout/activity_billflow_playvideo_0".equals(tag)) {
                        return new ActivityBillflowPlayvideoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_billflow_playvideo is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // The inverse of the tag check: returns the layout id for the accepted tag and 0 for any
        // other tag.
        if ("layout/activity_billflow_playvideo_0".equals(tag)) {
            return BillFlowLayouts.activity_billflow_playvideo;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Binding ids are resolved by the dependency mappers.
        return null;
    }
}

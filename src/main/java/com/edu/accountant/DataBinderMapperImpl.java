/*
 * Turns the two accountant layouts into their generated bindings. getDataBinder first maps the
 * layout id to a local code, then checks the root view's tag before it builds the binding.
 * getLayoutId does the reverse and goes from tag to layout id. The two dependency mappers cover
 * the layouts of the base adapters and of the framework module.
 */
package com.edu.accountant;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.edu.accountant.binding.ChapterBinding;
import com.edu.accountant.binding.KnowledgeBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the accountant layouts: activity_accountant to ChapterBinding and
 * activity_accountant_content to KnowledgeBinding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps each layout id to a local code, 1 or 2. SparseIntArray.get returns 0 for a key that was
     * never put, so 0 means the layout does not belong to this module.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(AccountantLayouts.activity_accountant, 1);
        layoutIds.put(AccountantLayouts.activity_accountant_content, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added below, so the list does not grow.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.edu.framework.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: AccountantLayouts.activity_accountant gives 1, and any other layout id gives 0
        // and falls through to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // A binding is built only from a view whose tag names the layout and its variant. A
            // missing tag or a wrong tag throws instead of returning null.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == 1) {
                if ("layout/activity_accountant_0".equals(tag)) {
                    return new ChapterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_accountant is invalid. Received: " + tag);
            }
            // Reached only for code 2, so the tag must be that of activity_accountant_content.
            if ("layout/activity_accountant_content_0".equals(tag)) {
                return new KnowledgeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_accountant_content is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        if ("layout/activity_accountant_0".equals(tag)) {
            return AccountantLayouts.activity_accountant;
        }
        if ("layout/activity_accountant_content_0".equals(tag)) {
            return AccountantLayouts.activity_accountant_content;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}

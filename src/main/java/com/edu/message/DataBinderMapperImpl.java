/*
 * Plugs the two message-module layouts into Android data binding: layoutIds turns a LayoutRes id
 * into the local index 1 or 2, getDataBinder then checks the root view's tag against the matching
 * "layout/..._0" string and builds ChatBinding or MessageListBinding, and getLayoutId maps those
 * same tag strings back to LayoutRes ids. collectDependencies returns two further mappers, built
 * anew on each call.
 */
package com.edu.message;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for an absent key, so local indices start at 1 and 0 signals a
     * layout this mapper doesn't own.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(com.edu.message.LayoutRes.activity_chat, 1);
        layoutIds.put(com.edu.message.LayoutRes.activity_message, 2);
    }

    /**
     * 返回用于此库的所有映射器，包括依赖项。
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.edu.framework.DataBinderMapperImpl());
        return result;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unmatched tag both give 0, the same "not found" answer.
        if (tag == null) {
            return 0;
        }
        if ("layout/activity_chat_0".equals(tag)) {
            return com.edu.message.LayoutRes.activity_chat;
        }
        if ("layout/activity_message_0".equals(tag)) {
            return com.edu.message.LayoutRes.activity_message;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No binding variables are mapped here; dependencies resolve known ids.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Layouts outside layoutIds read back 0, skip every check and yield null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The tag must name the same layout as layoutId: for activity_chat with tag
            // "layout/activity_message_0" this throws IllegalArgumentException instead of
            // returning a binding.
            if (localizedLayoutId == 1) {
                if ("layout/activity_chat_0".equals(tag)) {
                    return new com.edu.message.binding.ChatBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
            }
            else if (localizedLayoutId == 2) {
                if ("layout/activity_message_0".equals(tag)) {
                    return new com.edu.message.binding.MessageListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }


}

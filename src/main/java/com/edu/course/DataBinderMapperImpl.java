/*
 * Builds binding objects for two layouts, chosen by layout id and root-view tag, and lists two
 * other mappers as dependencies. A static table turns a layout id into a local index, 1 or 2.
 * getDataBinder requires the view's tag to equal that layout's tag string before it constructs the
 * matching binding class. getLayoutId works the other way, from a tag to a layout id.
 */
package com.edu.course;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.edu.course.databinding.FragmentCourseBindingImpl;
import com.edu.course.databinding.LayoutTitleBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the internal index used when creating bindings
    private static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 later
        // means an unknown layout.
        layoutIds.put(LayoutIds.activity_teaching, 1);
        layoutIds.put(LayoutIds.item_title_layout, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.edu.framework.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any id not put in the table above yields 0, which skips the tag checks and returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // A tag mismatch throws rather than returning null. For example, a view tagged
                    // layout/item_title_layout_0 and passed with the activity_teaching id fails
                    // here.
                    if("layout/activity_teaching_0".equals(tag)) {
                        return new FragmentCourseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_teaching is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/item_title_layout_0".equals(tag)) {
                        return new LayoutTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_title_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // A known layout whose first view has a tag also reaches this line, so this overload
        // returns null unless it throws.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        }
        // Any tag other than these two strings falls through to 0, the same result as a null tag.
        switch(tag) {
            case "layout/activity_teaching_0":
                return LayoutIds.activity_teaching;
            case "layout/item_title_layout_0":
                return LayoutIds.item_title_layout;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

}

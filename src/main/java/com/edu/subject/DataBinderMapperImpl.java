/*
 * Data binding mapper that binds no layouts itself and delegates lookup to the two mappers from
 * collectDependencies. tagRequiredIds is empty, and SparseIntArray.get returns 0 for a missing
 * key, so the tag check never throws and both getDataBinder overloads return null.
 */
package com.edu.subject;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
	private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

	@Override
	public List<DataBinderMapper> collectDependencies() {
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		result.add(new com.edu.framework.DataBinderMapperImpl());
		return result;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
		int id = tagRequiredIds.get(layoutId);
		if (id > 0) {
			if (view.getTag() == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
		// Null or empty arrays return before views[0] is read.
		if (views == null || views.length == 0) {
			return null;
		}
		int id = tagRequiredIds.get(layoutId);
		if (id > 0) {
			if (views[0].getTag() == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}
}

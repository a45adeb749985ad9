/*
 * Maps this module's two data-binding layouts to their binding classes. layoutIdMap turns a layout
 * resource id into a local index 1 or 2, getDataBinder checks the root view's tag against that
 * layout and builds FixedExpandableVoucherBinding or VoucherContentBinding, and getLayoutId maps a
 * tag back to its layout id. collectDependencies names the data-binding library's base-adapter
 * mapper and the framework module's mapper as further mappers.
 */
package com.edu.voucher;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.edu.voucher.databinding.FixedExpandableVoucherBinding;
import com.edu.voucher.databinding.VoucherContentBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIdMap = new SparseIntArray(2);

  static {
    layoutIdMap.put(com.edu.voucher.R.layout.activity_normal_list, 1);
    layoutIdMap.put(com.edu.voucher.R.layout.activity_voucher_practice, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.edu.framework.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unknown id, so layouts of other modules fail the > 0 test
    // and end in null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // A known layout with a different tag throws instead of returning null; the tag must
          // match exactly, the _0 suffix included.
          if("layout/activity_normal_list_0".equals(tag)) {
            return new FixedExpandableVoucherBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_normal_list is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_voucher_practice_0".equals(tag)) {
            return new VoucherContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_voucher_practice is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // None of these layouts has several roots, so this form returns null in every case after the
    // tag check, and it throws only for a known layout whose first view lacks a tag.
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
    if("layout/activity_normal_list_0".equals(tag)) {
      return com.edu.voucher.R.layout.activity_normal_list;
    }
    if("layout/activity_voucher_practice_0".equals(tag)) {
      return com.edu.voucher.R.layout.activity_voucher_practice;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Binding ids are resolved by the dependency mappers.
    return null;
  }
}

/*
 * Maps the three layouts of this module to their generated binding classes and chains to two
 * dependency mappers. A layout resource id is first turned into a local index through layoutIds,
 * and then the view's tag is checked before a binding is built. getLayoutId does the reverse
 * lookup, from a tag string to a layout id. A layout that is not in the table yields null or 0,
 * which lets the data binding runtime ask the mappers from collectDependencies instead.
 */
package com.edu.usercontent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.edu.usercontent.binding.AgreementPageBindingImpl;
import com.edu.usercontent.binding.LoginBindingImpl;
import com.edu.usercontent.binding.RegisterBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // layout resource id -> local binder index
  private static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    // Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
    // mean "not one of ours".
    layoutIds.put(LayoutIds.activity_agreement_page, 1);
    layoutIds.put(LayoutIds.activity_login, 2);
    layoutIds.put(LayoutIds.activity_register, 3);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lookups fall through to the library's base adapters mapper and the framework module's
    // mapper, so their layouts resolve as well.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.edu.framework.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, the id of activity_login maps to 2, and any id from another module maps to 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag carries the layout name and a suffix, for example "layout/activity_login_0", and
      // it must match before the binding class is chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // A tag that is present but does not match throws, rather than building the wrong
          // binding over the view tree.
          if ("layout/activity_agreement_page_0".equals(tag)) {
            return new AgreementPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_agreement_page is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_register_0".equals(tag)) {
            return new RegisterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from layoutIds, so the caller can try another mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Only the first view's tag is inspected; a known layout whose first view has no tag throws,
    // and every path that does not throw returns null.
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
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_agreement_page_0".equals(tag)) {
      return LayoutIds.activity_agreement_page;
    }
    if ("layout/activity_login_0".equals(tag)) {
      return LayoutIds.activity_login;
    }
    if ("layout/activity_register_0".equals(tag)) {
      return LayoutIds.activity_register;
    }
    // Returns 0 for a null tag or any unknown tag, which is the same "not found" value that the
    // layoutIds lookup uses.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding variable names are reported by this mapper.
    return null;
  }
}

/*
 * Turns an inflated view into its data-binding object for the seven layouts of this module. A
 * layout id is first mapped to a local key from 1 to 7 through layoutIdMap. The view's tag is then
 * checked against the one expected tag string for that layout before the matching binding class is
 * built. Layouts not in the map fall through to null, and collectDependencies names the other
 * mappers that can answer for them.
 */
package com.edu.review;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.edu.review.databinding.IntelligentPushBindingImpl;
import com.edu.review.databinding.ItemTitleStyleBindingImpl;
import com.edu.review.databinding.PastPapersBindingImpl;
import com.edu.review.databinding.RushLevelBindingImpl;
import com.edu.review.databinding.SubjectLevelBindingImpl;
import com.edu.review.databinding.TitleBarBindingImpl;
import com.edu.review.databinding.WeeklyReportBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout ids and values are the local case numbers used by getDataBinder; the capacity
   * of 7 matches the seven entries.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(7);

  static {
    layoutIdMap.put(R.layout.activity_intelligent_push, 1);
    layoutIdMap.put(R.layout.activity_past_papers, 2);
    layoutIdMap.put(R.layout.activity_rush_level, 3);
    layoutIdMap.put(R.layout.activity_subject_level, 4);
    layoutIdMap.put(R.layout.activity_weekly_report, 5);
    layoutIdMap.put(R.layout.item_academic_title_layout, 6);
    layoutIdMap.put(R.layout.item_title_style_layout, 7);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the base-adapter mapper and two module mappers, and the capacity of 3 fits exactly
    // those three.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.edu.framework.DataBinderMapperImpl());
    result.add(new com.edu.subject.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so any layout not registered above skips the
    // switch and ends at null; activity_weekly_report, for example, gives 5.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose view has no tag is an error rather than a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the tag ending in _0 is accepted; any other tag for a known layout throws instead
          // of returning null.
          if ("layout/activity_intelligent_push_0".equals(tag)) {
            return new IntelligentPushBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_intelligent_push is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_past_papers_0".equals(tag)) {
            return new PastPapersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_past_papers is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_rush_level_0".equals(tag)) {
            return new RushLevelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_rush_level is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_subject_level_0".equals(tag)) {
            return new SubjectLevelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_subject_level is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_weekly_report_0".equals(tag)) {
            return new WeeklyReportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_weekly_report is invalid. Received: " + tag);
        }
        case  6: {
          // This layout is bound by TitleBarBindingImpl, not by a class named after the layout.
          if ("layout/item_academic_title_layout_0".equals(tag)) {
            return new TitleBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_academic_title_layout is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_title_style_layout_0".equals(tag)) {
            return new ItemTitleStyleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_title_style_layout is invalid. Received: " + tag);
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
    // Only the tag of views[0] is checked, and only for registered layouts; every path, a valid
    // tag included, ends with null, so none of these layouts gets a binding from several root
    // views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
      return null;
  }

  // No tag lookup is provided by this module; 0 lets other mappers answer.
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  // No binding id names are provided by this module.
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}

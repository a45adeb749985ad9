/*
 * Tells data binding which generated binding class to build for each layout of this module, keyed
 * by layout resource id. A static block fills two parallel SparseArrays, one with the layout's
 * name and one with a constructor reference. getDataBinder looks up both, requires the root view's
 * tag to read "layout/NAME_0" and then builds the binding, while getLayoutId turns such a tag back
 * into an id. Other mappers are offered through collectDependencies.
 */
package com.edu.jijiankuke;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.edu.jijiankuke.databinding.ChangePwdBindingImpl;
import com.edu.jijiankuke.databinding.CourseBinding;
import com.edu.jijiankuke.databinding.CourseDetailBindingImpl;
import com.edu.jijiankuke.databinding.ActivityStudyStatisticsBindingImpl;
import com.edu.jijiankuke.databinding.CourseTabBindingImpl;
import com.edu.jijiankuke.databinding.CourseTaskBinding;
import com.edu.jijiankuke.databinding.CourseThemeBindingImpl;
import com.edu.jijiankuke.databinding.ErrorListBinding;
import com.edu.jijiankuke.databinding.FragmentCourseBinding;
import com.edu.jijiankuke.databinding.FragmentMineBinding;
import com.edu.jijiankuke.databinding.FragmentMineRankBinding;
import com.edu.jijiankuke.databinding.FragmentPaymentCenterBinding;
import com.edu.jijiankuke.databinding.FragmentReviewBinding;
import com.edu.jijiankuke.databinding.FragmentTaskListBinding;
import com.edu.jijiankuke.databinding.HomePageBinding;
import com.edu.jijiankuke.databinding.HomePageBindingImpl;
import com.edu.jijiankuke.databinding.ActivityCourseDetailBindingImpl;
import com.edu.jijiankuke.databinding.MainBinding;
import com.edu.jijiankuke.databinding.MineAccountBinding;
import com.edu.jijiankuke.databinding.MineBinding;
import com.edu.jijiankuke.databinding.MineBindingImpl;
import com.edu.jijiankuke.databinding.MineListBinding;
import com.edu.jijiankuke.databinding.MineRankBinding;
import com.edu.jijiankuke.databinding.MineTabsBinding;
import com.edu.jijiankuke.databinding.MyCourseTestBindingImpl;
import com.edu.jijiankuke.databinding.OnlineBindingImpl;
import com.edu.jijiankuke.databinding.PayBindingImpl;
import com.edu.jijiankuke.databinding.PaymentCenterBinding;
import com.edu.jijiankuke.databinding.ActivityLineChartBindingImpl;
import com.edu.jijiankuke.databinding.RefreshLayoutBindingImpl;
import com.edu.jijiankuke.databinding.ResListBindingImpl;
import com.edu.jijiankuke.databinding.TitleBarBinding;
import com.edu.jijiankuke.databinding.TitleInfoBindingImpl;
import com.edu.jijiankuke.databinding.TitleStyleTwoBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's data-binding layouts to their binding classes. The root of each layout
 * carries the tag "layout/NAME_0", which is checked before the binding is made.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * A constructor reference per layout, so the lookup creates the binding without a switch over
     * ids.
     */
    private interface BindingFactory {
        ViewDataBinding create(DataBindingComponent component, View view);
    }

    /**
     * Name per layout id, used to build and check the root tag.
     */
    private static final SparseArray<String> LAYOUT_NAMES = new SparseArray<>();
    /**
     * Constructor per layout id, under the same keys as LAYOUT_NAMES.
     */
    private static final SparseArray<BindingFactory> FACTORIES = new SparseArray<>();

    /**
     * Both arrays get the same key, keeping them in step; mapping an id twice overwrites both
     * entries with the later name and factory.
     */
    private static void map(int layoutId, String name, BindingFactory factory) {
        LAYOUT_NAMES.put(layoutId, name);
        FACTORIES.put(layoutId, factory);
    }

    static {
        // Each entry pairs a layout id with its name, used to build the expected tag, and with the
        // binding class constructed for it; for activity_main the tag must read
        // "layout/activity_main_0".
        map(R.layout.activity_main, "activity_main", MainBinding::new);
        map(R.layout.fragment_course, "fragment_course", HomePageBinding::new);
        map(R.layout.activity_class_room, "activity_class_room", HomePageBindingImpl::new);
        map(R.layout.activity_course_detail, "activity_course_detail", ActivityCourseDetailBindingImpl::new);
        map(R.layout.activity_course_new_detail, "activity_course_new_detail", CourseDetailBindingImpl::new);
        map(R.layout.activity_line_chart, "activity_line_chart", ActivityLineChartBindingImpl::new);
        map(R.layout.activity_payment_center, "activity_payment_center", FragmentPaymentCenterBinding::new);
        map(R.layout.fragment_payment_center, "fragment_payment_center", FragmentTaskListBinding::new);
        map(R.layout.activity_course_package_info, "activity_course_package_info", PaymentCenterBinding::new);
        map(R.layout.activity_online_activities, "activity_online_activities", OnlineBindingImpl::new);
        map(R.layout.fragment_net_course, "fragment_net_course", FragmentCourseBinding::new);
        map(R.layout.activity_start_study, "activity_start_study", CourseTabBindingImpl::new);
        map(R.layout.fragment_courseware, "fragment_courseware", CourseTaskBinding::new);
        map(R.layout.fragmnet_mycourse_test, "fragmnet_mycourse_test", MyCourseTestBindingImpl::new);
        map(R.layout.fragment_theme, "fragment_theme", CourseThemeBindingImpl::new);
        // Two layout ids lead to the same binding class here; each keeps its own name and so its
        // own expected tag.
        map(R.layout.activity_theme_details, "activity_theme_details", RefreshLayoutBindingImpl::new);
        map(R.layout.activity_study_achievement, "activity_study_achievement", RefreshLayoutBindingImpl::new);
        map(R.layout.activity_announcement, "activity_announcement", CourseBinding::new);
        map(R.layout.activity_assessment_criterion, "activity_assessment_criterion", TitleInfoBindingImpl::new);
        map(R.layout.activity_study_statistics, "activity_study_statistics", ActivityStudyStatisticsBindingImpl::new);
        map(R.layout.fragment_mine, "fragment_mine", MineBindingImpl::new);
        map(R.layout.activity_my_class, "activity_my_class", MineBinding::new);
        map(R.layout.activity_change_pwd, "activity_change_pwd", ChangePwdBindingImpl::new);
        map(R.layout.activity_account_security, "activity_account_security", MineAccountBinding::new);
        map(R.layout.activity_error_book, "activity_error_book", MineTabsBinding::new);
        map(R.layout.activity_collection_tab, "activity_collection_tab", FragmentMineBinding::new);
        map(R.layout.activity_error_content, "activity_error_content", ErrorListBinding::new);
        map(R.layout.fragment_error, "fragment_error", ResListBindingImpl::new);
        map(R.layout.fragment_collection_common, "fragment_collection_common", MineListBinding::new);
        map(R.layout.activity_rank, "activity_rank", FragmentMineRankBinding::new);
        map(R.layout.item_fragment_rank, "item_fragment_rank", MineRankBinding::new);
        map(R.layout.activity_my_pay_list, "activity_my_pay_list", PayBindingImpl::new);
        map(R.layout.fragment_review, "fragment_review", FragmentReviewBinding::new);
        map(R.layout.item_title_style_mine_layout, "item_title_style_mine_layout", TitleBarBinding::new);
        map(R.layout.item_title_style_two_layout, "item_title_style_two_layout", TitleStyleTwoBinding::new);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>();
        // Returned so data binding can also consult these mappers; this one answers only for the
        // ids registered above.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.edu.framework.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout id that was never registered returns null here, before any tag check.
        BindingFactory factory = FACTORIES.get(layoutId);
        if (factory == null) {
            return null;
        }
        // For R.layout.fragment_mine the expected tag is "layout/fragment_mine_0".
        String expected = "layout/" + LAYOUT_NAMES.get(layoutId) + "_0";
        Object tag = view.getTag();
        // A null or different tag throws IllegalArgumentException naming the layout and the tag
        // received, so a view inflated from another layout is not bound.
        if (!expected.equals(tag)) {
            throw new IllegalArgumentException("The tag for " + LAYOUT_NAMES.get(layoutId) + " is invalid. Received: " + tag);
        }
        // The binding is made with the component passed in and the root view whose tag was just
        // checked.
        return factory.create(bindingComponent, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Every call returns null, whatever the views and id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Linear scan over all registered names, rebuilding each candidate tag; for example
        // "layout/fragment_review_0" returns R.layout.fragment_review.
        for (int i = 0; i < LAYOUT_NAMES.size(); i++) {
            // Calling equals on the built string tolerates a null tag, which simply matches
            // nothing.
            if (("layout/" + LAYOUT_NAMES.valueAt(i) + "_0").equals(tag)) {
                return LAYOUT_NAMES.keyAt(i);
            }
        }
        // An unknown or null tag gives 0.
        return 0;
    }
}

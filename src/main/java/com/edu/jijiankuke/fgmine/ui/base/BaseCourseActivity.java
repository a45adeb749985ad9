/*
 * Base activity that, in onCreate and after the superclass setup, builds a CourseFilterPresenter
 * from the subclass's course type, title view and content view, and then attaches it to itself.
 * The subclass getters are therefore called during onCreate.
 */
package com.edu.jijiankuke.fgmine.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.edu.framework.base.mvvm.BaseMVVMSupportActivity;
import com.edu.framework.base.mvvm.BaseViewModel;
import com.edu.jijiankuke.common.CourseFilterPresenter;

public abstract class BaseCourseActivity<V extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseMVVMSupportActivity<V, VM>
        implements CourseFilterPresenter.DataSource2 {
    private CourseFilterPresenter helper;

    protected abstract int getCourseType();

    protected abstract TextView getTitleView();

    protected abstract View getContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The course type is passed as the presenter's first constructor argument.
        int layoutId = getCourseType();
        TextView titleView = getTitleView();
        View contentView = getContentView();
        // The activity is passed twice, and one of those arguments is its DataSource2
        // implementation.
        helper = new CourseFilterPresenter(layoutId, titleView, contentView,
                this, this);
        helper.attach(this);
    }

    @Override
    public int getVariableId() {
        return 1;
    }

}

/*
 * Binds the collection activity's views and handlers in ButterKnife's binding form: the
 * constructor finds each required view, assigns the two view fields and attaches listeners that
 * forward to the activity's annotated methods. unbind reverses this, nulling fields and detaching
 * every listener. It may run once only, after construction.
 */
package com.edu.jijiankuke.fgmine.ui.fav;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.jijiankuke.R;

public class CollectingTabActivity_ViewBinding implements Unbinder{

    /**
     * Set to null by unbind, which marks these bindings as already cleared.
     */
    private CollectingTabActivity target;

    public CollectingTabActivity_ViewBinding(CollectingTabActivity target, View source) {

        this.target = target;


        // findRequiredViewAsType throws if the view is missing or of another type; the description
        // string names the field in that error.
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.btnManagement, "field 'cbManagements' and method 'onCheckedChanged'");
        target.cbManagements = Utils.castView(view2, R.id.btnManagement, "field 'cbManagements'", CheckBox.class);
        // Kept only so unbind can detach the checked listener later.
        checkedView = view2;
        ((CompoundButton) view2).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });

        // 返回
        View view5 = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
        backView = view5;
        // DebouncingOnClickListener filters rapid repeat taps before doClick reaches the activity.
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();

            }
        });

        // 删除
        View view7 = Utils.findRequiredView(source, R.id.btnDelete, "method 'onDeleteClicked'");
        deleteView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClicked();

            }
        });

        View view8 = Utils.findRequiredView(source, R.id.btnDeleteAll, "method 'onDeleteAllClicked'");
        deleteAllView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteAllClicked();

            }
        });

    }

    @Override
    public void unbind() {
        CollectingTabActivity target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTotalCount = null;
        target.cbManagements = null;

        ((CompoundButton) checkedView).setOnCheckedChangeListener(null);
        checkedView = null;
        backView.setOnClickListener(null);
        backView = null;

        deleteView.setOnClickListener(null);
        deleteView = null;
        deleteAllView.setOnClickListener(null);
        deleteAllView = null;

    }
    /**
     * The four view fields exist only so unbind can clear their listeners.
     */
    private View checkedView;
    private View backView;
    private View deleteView;
    private View deleteAllView;
}

/*
 * ButterKnife view binding that finds tv_data_type in the source view and routes its clicks to the
 * fragment's onViewClicked through a debouncing listener. unbind detaches that listener and drops
 * both references.
 */
package com.edu.jijiankuke.fgmine.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.jijiankuke.R;

public class BaseRankFragment_ViewBinding
        implements Unbinder {
    private BaseRankFragment target;
    private View sourceView;

    public BaseRankFragment_ViewBinding(final BaseRankFragment target, View source) {
        this.target = target;


        // findRequiredView throws if the view is absent. The string only describes the binding in
        // that error.
        this.sourceView = Utils.findRequiredView(source, R.id.tv_data_type, "method 'onViewClicked'");
        this.sourceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });


    }

    @Override
    public void unbind() {
        BaseRankFragment baseRankFragment = this.target;
        // A second unbind call fails here because target was already cleared.
        if (baseRankFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        this.sourceView.setOnClickListener(null);
        this.sourceView = null;
    }
}

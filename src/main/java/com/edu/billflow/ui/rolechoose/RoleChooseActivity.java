/*
 * Role chooser opened for flow "0001". It inflates its own layout, gives each role button a top
 * icon picked by its 1-based position, and shows the choice progress on a circular progress view.
 */
package com.edu.billflow.ui.rolechoose;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.edu.billflow.BillFlowDrawables;
import com.edu.billflow.BillFlowLayouts;
import com.edu.billflow.BillFlowViewIds;
import com.edu.billflow.ResColor;
import com.edu.billflow.view.CircleProgressView;

@Route(path = "/billflow/RoleChooseActivity")
public class RoleChooseActivity extends BaseRoleChooseActivity {

    /**
     * These match the 1-based index that addRoleButtons passes in, which also becomes the button
     * id; an index above 4 gets no icon.
     */
    private final static int ROLE_TRA = 1;
    private final static int ROLE_MAN = 2;
    private final static int ROLE_CASHIER = 3;
    private final static int ROLE_ACC = 4;

    private CircleProgressView progressView;


    /**
     * Stores the button id, which the base class sends when next is pressed.
     */
    private void onRoleClick(RadioButton rb, View view) {
        selectedRoleId = rb.getId();
    }

    @Override
    protected View createContentView() {
        return View.inflate(context, BillFlowLayouts.activity_rolechoose, null);
    }

    @Override
    protected void initContentViews() {

    }

    @Override
    protected void styleRoleButton(RadioButton rb, String roleName, int id) {
        if (rb == null) {
            return;
        }
        Drawable leftIcon = null;
        if (id == ROLE_TRA) {
            leftIcon = getResources().getDrawable(BillFlowDrawables.role_selector_traveller);
        }
        if (id == ROLE_MAN) {
            leftIcon = getResources().getDrawable(BillFlowDrawables.role_selector_manager);
        }
        if (id == ROLE_CASHIER) {
            leftIcon = getResources().getDrawable(BillFlowDrawables.role_selector_cashier);
        }
        if (id == ROLE_ACC) {
            leftIcon = getResources().getDrawable(BillFlowDrawables.role_selector_accountant);
        }

        // 设置图片，使图片显示到上方
        rb.setCompoundDrawablesWithIntrinsicBounds(null, leftIcon, null, null);
        // 设置图片与文字之间显示的距离
        rb.setCompoundDrawablePadding(10);
        // 设置RadioButton的点不显示
        rb.setButtonDrawable(null);
        // 这是背景颜色
        rb.setBackgroundColor(Color.TRANSPARENT);
        // 这是控制文字颜色
        rb.setTextColor(getResources().getColorStateList(ResColor.black_222222));
        rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        rb.setTextSize(23f);
        rb.setId(id);
        rb.setText(roleName);
        rb.setGravity(Gravity.CENTER_HORIZONTAL);
        rb.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        rb.setOnClickListener(v -> onRoleClick(rb, v));

        LinearLayout.LayoutParams rbLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rb.setLayoutParams(rbLayoutParams);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void updateProgress(int chosenCount, int chosenRolesCount) {
        if (progressView == null) {
            progressView = findViewById(BillFlowViewIds.circleProgressView);
        }
        if (progressView.getVisibility() == View.INVISIBLE) {
            progressView.setVisibility(View.VISIBLE);
        }

        progressView.setMaxProgress(chosenCount);
        progressView.setProgress(chosenRolesCount);
    }

    @Override
    protected int getRoleButtonMargin() {
        // Right margin applied to every button except the last.
        return 30;
    }


}

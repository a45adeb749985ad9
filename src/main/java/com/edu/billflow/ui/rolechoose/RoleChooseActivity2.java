/*
 * Role chooser opened for flow "0002". It plays a gif background and gives each role button an
 * icon above and a selector below, picked by its 1-based position. Progress is shown as a count
 * text next to a fixed "/total" label.
 */
package com.edu.billflow.ui.rolechoose;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.edu.billflow.BillFlowDrawables;
import com.edu.billflow.BillFlowLayouts;
import com.edu.billflow.BillFlowViewIds;
import com.edu.billflow.ResColor;
import com.edu.framework.view.GifMovieView;

@Route(path = "/billflow/RoleChooseActivity2")
public class RoleChooseActivity2 extends BaseRoleChooseActivity implements View.OnClickListener {

    private LinearLayout progressContainer;
    private TextView progressText;
    private TextView totalCountText;
    GifMovieView gifBackground;

    @Override
    protected void addRoleButtons() {
        super.addRoleButtons();
        String textString = "/" + roles.size();
        totalCountText.setText(textString);
    }


    /**
     * Stores the button id, which the base class sends when next is pressed.
     */
    private void onRoleClick(RadioButton rb, View view) {
        selectedRoleId = rb.getId();
    }

    @Override
    protected View createContentView() {
        return View.inflate(context, BillFlowLayouts.activity_rolechoose2, null);
    }

    @Override
    protected void initContentViews() {
        progressText = findViewById(BillFlowViewIds.tv_progress);
        totalCountText = findViewById(BillFlowViewIds.tv_total_count);

        gifBackground = findViewById(BillFlowViewIds.gif_bg);
        gifBackground.setMovieResource(BillFlowDrawables.gif_role_choose_bg, true);

        progressContainer = findViewById(BillFlowViewIds.ll_circleProgressView);
    }

    @Override
    protected void styleRoleButton(RadioButton rb, String roleName, int id) {
        if (rb == null) {
            return;
        }
        Drawable leftIcon = null;
        Drawable rightIcon = null;
        if (id == 1) {
            leftIcon = getResources().getDrawable(BillFlowDrawables.icon_purchase);
            rightIcon = getResources().getDrawable(BillFlowDrawables.rb_selector_purchase);
        }
        if (id == 2) {
            leftIcon = getResources().getDrawable(BillFlowDrawables.icon_warehouse);
            rightIcon = getResources().getDrawable(BillFlowDrawables.rb_selector_warehouse);
        }
        if (id == 3) {
            leftIcon = getResources().getDrawable(BillFlowDrawables.icon_cashier);
            rightIcon = getResources().getDrawable(BillFlowDrawables.rb_selector_cashier);
        }
        if (id == 4) {
            leftIcon = getResources().getDrawable(BillFlowDrawables.icon_accounting);
            rightIcon = getResources().getDrawable(BillFlowDrawables.rb_selector_account);
        }


        // 设置图片，使图片显示到上下
        rb.setCompoundDrawablesWithIntrinsicBounds(null, leftIcon, null, rightIcon);
        // 设置图片与文字之间显示的距离
        rb.setCompoundDrawablePadding(-8);
        // 这是背景颜色
        rb.setBackgroundColor(Color.TRANSPARENT);
        // 这是控制文字颜色
        rb.setTextColor(getResources().getColorStateList(ResColor.black_222222));
        rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        rb.setId(id);
        rb.setText(roleName);
        rb.setGravity(Gravity.CENTER_HORIZONTAL);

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
        if (progressContainer == null) {
            progressContainer = findViewById(BillFlowViewIds.ll_circleProgressView);
        }
        if (progressContainer.getVisibility() == View.INVISIBLE) {
            progressContainer.setVisibility(View.VISIBLE);
        }

        String progressString = "" + chosenRolesCount;
        progressText.setText(progressString);
    }

    @Override
    protected int getRoleButtonMargin() {
        // Right margin applied to every button except the last.
        return 15;
    }

}

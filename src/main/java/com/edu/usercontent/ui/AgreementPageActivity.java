/*
 * Shows a fixed title and text chosen by the launching Intent's int extra "type". A value of 2
 * gives the privacy-policy strings, and any other value gives the registration-agreement strings.
 * The close icon simply finishes the activity.
 */
package com.edu.usercontent.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.edu.framework.base.mvvm.BaseMVVMActivity;
import com.edu.usercontent.BindingVariables;
import com.edu.usercontent.LayoutIds;
import com.edu.usercontent.R;
import com.edu.usercontent.binding.AgreementPageBinding;
import com.edu.usercontent.viewmodel.RegisterViewModel;
import com.edu.usercontent.vm.RegisterVM;
import com.edu.usercontent.vm.RegisterViewModelFactory;

/**
 * 协议页面: the registration agreement (extra "type" 1) or the privacy policy (2), opened from AgreementDialog.
 */
public class AgreementPageActivity extends BaseMVVMActivity<AgreementPageBinding, RegisterVM> {

    /**
     * Starts at 1, so the registration texts are shown by default.
     */
    private int type = 1;

    @Override
    public RegisterVM getViewModel() {
        // ViewModelProvider scopes the RegisterVM to this activity, and the shared factory
        // receives the RegisterViewModel singleton.
        return new ViewModelProvider(this, RegisterViewModelFactory.getInstance(getApplication(),
                RegisterViewModel.getInstance())).get(RegisterVM.class);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutIds.activity_agreement_page;
    }

    @Override
    public int getVariableId() {
        return BindingVariables.viewModel;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra keeps 1. A value such as 3 also shows the registration texts, because
        // initView2 tests only for 2.
        type = getIntent().getIntExtra("type", 1);
        binding.imgClose.setOnClickListener(this::onBackClicked);
    }

    @Override
    public void initView2() {
        binding.tvTitleName.setText(type == 2 ? R.string.agreement_privacy_title : R.string.agreement_register_title);
        binding.txtValue.setText(type == 2 ? R.string.agreement_privacy_text : R.string.agreement_register_text);
    }

    private void onBackClicked(View view) {
        finish();
    }
}

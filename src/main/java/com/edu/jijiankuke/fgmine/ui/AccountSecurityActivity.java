/*
 * Shows the signed-in account's login name and phone from UserCache and opens ChangePwdActivity.
 * It runs phone binding through a dialog whose callbacks reach MineVM. Binding shows a loading
 * dialog and observes the LiveData from MineVM.bindMobile. On a non-null result it closes the
 * binding dialog and reads the phone again from UserCache.
 */
package com.edu.jijiankuke.fgmine.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.edu.framework.base.mvvm.BaseMVVMActivity;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.UserCache;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.dialog.BindingMobileDialog;
import com.edu.jijiankuke.databinding.MineAccountBaseBinding;
import com.edu.jijiankuke.fgmine.vm.MineVM;
import com.edu.jijiankuke.fgmine.vm.MineVMFactory;
import com.edu.jijiankuke.mine.repository2.MineViewModel;

/**
 * Account and security (from the mine tab): the account and its bound phone, with the change
 * password screen and the phone-binding dialog.
 */
@Route(path = "/main/AccountSecurityActivity")
public class AccountSecurityActivity extends BaseMVVMActivity<MineAccountBaseBinding, MineVM> {
    /**
     * Created on first use and kept, so later taps show the same dialog with the same listener.
     */
    private BindingMobileDialog bindDialog;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tvTitleName)).setText("账号与安全");
        findViewById(R.id.imgBack).setOnClickListener(v -> finish());
        binding.tvAccountInfo.setText(UserCache.getInstance().getLoginName());
        binding.tvPhoneInfo.setText(UserCache.getInstance().getMobile());
        binding.tvChangePwd.setOnClickListener(v -> startActivityTo(ChangePwdActivity.class));
        binding.tvPhoneChange.setOnClickListener(v -> showBindDialog());
    }

    @Override
    public void initView2() {
    }

    /**
     * The dialog is created once; the SMS code and the binding go through MineVM.
     */
    private void showBindDialog() {
        if (bindDialog == null) {
            bindDialog = new BindingMobileDialog(this);
            bindDialog.setOnBindListener(new BindingMobileDialog.OnBindListener() {
                @Override
                public void onRequest(String mobile) {
                    viewModel.requestSmsCode(mobile);
                }

                @Override
                public void onConfirm(String mobile, String code) {
                    // Passes the dialog's mobile and code to bindMobile, which adds the user id
                    // from BaseCache.
                    bindMobile(mobile, code);
                }
            });
        }
        bindDialog.show();
    }

    private void bindMobile(String mobile, String code) {
        showLoadingDialog("绑定中...");
        // Every emission hides the loading dialog, null or not. Each call adds a new observer tied
        // to this activity's lifecycle.
        viewModel.bindMobile(BaseCache.create().getUserId(), mobile, code).observe(this, result -> {
            dismissDialog();
            // null: the binding failed and the dialog stays open for another try
            if (result != null) {
                bindDialog.dismiss();
                // Reads the phone from UserCache rather than using the typed mobile, so the label
                // shows what the cache holds at that moment.
                binding.tvPhoneInfo.setText(UserCache.getInstance().getMobile());
                ToastUtil.showShortToastWithContext(this, "绑定成功");
            }
        });
    }

    @Override
    public MineVM getViewModel() {
        // ViewModelProvider keeps one MineVM per activity store, so repeated calls return that
        // instance across configuration changes. The factory is the MineVMFactory singleton built
        // with MineViewModel's instance.
        return new ViewModelProvider(this, MineVMFactory.getInstance(getApplication(), MineViewModel.getInstance())).get(MineVM.class);
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_account_security;
    }
}

/*
 * Collects a phone number, an SMS code and a new password typed twice, and checks them on the
 * device. It then sends them through MineVM and closes itself on a non-null answer. The code
 * button calls MineVM.requestSmsCode, and each show/hide checkbox only changes how its own
 * password field is displayed.
 */
package com.edu.jijiankuke.fgmine.ui;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.edu.framework.base.mvvm.BaseMVVMActivity;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.databinding.AbstractChangePwdBinding;
import com.edu.jijiankuke.fgmine.vm.MineVM;
import com.edu.jijiankuke.fgmine.vm.MineVMFactory;
import com.edu.jijiankuke.mine.repository2.MineViewModel;

/**
 * Sets a new password with the phone number and an SMS code (from the mine tab, and the route
 * /main/ChangePwdActivity of the sign-in screen).
 */
@Route(path = "/main/ChangePwdActivity")
public class ChangePwdActivity extends BaseMVVMActivity<AbstractChangePwdBinding, MineVM> {

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tvTitleName)).setText("修改密码");
        findViewById(R.id.imgBack).setOnClickListener(v -> finish());
        // Phone keypad for the number and a digit keypad for the code. The password fields keep
        // the layout's input type until a checkbox changes it.
        binding.etUserName.setInputType(InputType.TYPE_CLASS_PHONE);
        binding.etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.cbShowNewPwd.setOnCheckedChangeListener((b, checked) -> showPassword(binding.etNewPwd, checked));
        binding.cbShowAgainNewPwd.setOnCheckedChangeListener((b, checked) -> showPassword(binding.etAgainNewPwd, checked));
        binding.btnCode.setOnClickListener(v -> requestCode());
        binding.tvEnter.setOnClickListener(v -> submit());
    }

    @Override
    public void initView2() {
    }

    private void showPassword(EditText editText, boolean visible) {
        // Combines the text class with the visible-password or password variation. Changing the
        // input type can move the cursor, so it is set back to the end of the text.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | (visible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        editText.setSelection(editText.getText().length());
    }

    private void requestCode() {
        String phone = binding.etUserName.getText().toString().trim();
        // Only emptiness after trimming is checked, so any other text goes to the request; the
        // sent-code toast appears only on a non-null result.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToastWithContext(this, "请输入手机号");
            return;
        }
        viewModel.requestSmsCode(phone).observe(this, result -> {
            if (result != null) {
                ToastUtil.showShortToastWithContext(this, "验证码已发送");
            }
        });
    }

    private void submit() {
        String phone = binding.etUserName.getText().toString().trim();
        String code = binding.etCode.getText().toString().trim();
        // Passwords are not trimmed, so spaces count: "abc " and "abc" fail the match check below.
        String password = binding.etNewPwd.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtil.showShortToastWithContext(this, "请输入手机号和验证码");
            return;
        }
        // An empty new password gets the same message as two different entries; both checks must
        // pass before anything is sent.
        if (TextUtils.isEmpty(password) || !password.equals(binding.etAgainNewPwd.getText().toString())) {
            ToastUtil.showShortToastWithContext(this, "两次输入的密码不一致");
            return;
        }
        // Sends password, phone and code to MineVM's login. A non-null result shows the success
        // toast and finishes, while null leaves the form as it is.
        viewModel.login(password, phone, code).observe(this, respLogin -> {
            if (respLogin != null) {
                ToastUtil.showShortToastWithContext(this, "密码修改成功");
                finish();
            }
        });
    }

    @Override
    public MineVM getViewModel() {
        // Same provider and factory setup as the other mine screens, giving one MineVM per
        // activity store.
        return new ViewModelProvider(this, MineVMFactory.getInstance(getApplication(), MineViewModel.getInstance())).get(MineVM.class);
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_change_pwd;
    }
}

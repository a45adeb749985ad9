/*
 * Registration screen that collects a username, a password entered twice, a phone number and an
 * SMS code. Requesting a code starts a 60-second countdown on the code button, and registration is
 * submitted through RegisterVM. The register tap passes through an AspectJ around advice for click
 * debouncing. handleRegister builds a join point and a closure, AspectHelper decides whether to
 * proceed, and HandleRegisterClosure then calls handleRegisterBody, which runs submitRegister. A
 * response with data stores the login and opens the main screen as a fresh task.
 */
package com.edu.usercontent.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.edu.framework.base.mvvm.BaseMVVMActivity;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.UserCache;
import com.edu.framework.app.AppContext;
import com.edu.framework.support.annotation.ClickDebounce;
import com.edu.framework.support.aop.aspect.AspectHelper;
import com.edu.framework.util.CodeCountDownTimer;
import com.edu.framework.util.PhoneUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.framework.util.ValidateUtil;
import com.edu.framework.view.LoginInputView;
import com.edu.usercontent.BindingVariables;
import com.edu.usercontent.DrawableIds;
import com.edu.usercontent.LayoutIds;
import com.edu.usercontent.binding.RegisterBinding;
import com.edu.usercontent.local.LoginSession;
import com.edu.usercontent.viewmodel.RegisterViewModel;
import com.edu.usercontent.model.bean.RespLogin;
import com.edu.usercontent.vm.RegisterVM;
import com.edu.usercontent.vm.RegisterViewModelFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/user/RegisterActivity")
public class RegisterActivity extends BaseMVVMActivity<RegisterBinding, RegisterVM> implements
                              LoginInputView.OnInputChangeListener {

    /**
     * Static description of the handleRegister join point. It is built once in the static
     * initializer and shared by every join point created per tap.
     */
    private static JoinPoint.StaticPart handleRegisterStaticPart = null;

    private CodeCountDownTimer codeCountDown;

    static {
        initStaticParts();
    }

    // 为 handleRegister 构建 AspectJ 连接点静态信息
    private static void initStaticParts() {
        Factory factory = new Factory("RegisterActivity.java", RegisterActivity.class);
        // The signature describes a private, parameterless, void handleRegister on this class,
        // which is what the aspect sees for this join point.
        handleRegisterStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handleRegister", "com.edu.usercontent.ui.RegisterActivity", "", "", "",
                        "void"), 77);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutIds.activity_register;
    }

    @Override
    public void initView2() {
        // The button starts with the disabled background; onInputChanged swaps it once every
        // checked field has text.
        binding.tvRegister.setBackground(context.getResources()
                .getDrawable(DrawableIds.shape_login_btn_bg_unnormal));

        // 60 000 ms in total with 1 000 ms ticks drives the countdown shown on btnCode.
        codeCountDown = new CodeCountDownTimer(60 * 1000,
                1000,
                binding.btnCode);
    }

    @Override
    public int getVariableId() {
        return BindingVariables.viewModel;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        binding.imgClose.setOnClickListener(this::onBackClicked);

        binding.tvRegister.setOnClickListener(this::onRegisterClicked);

        // Every input reports changes to onInputChanged, so the button background follows what the
        // user types.
        binding.etUserName.setEditTextListener(this);
        binding.etPassword.setEditTextListener(this);
        binding.etNewPassword.setEditTextListener(this);
        binding.etPhone.setEditTextListener(this);
        binding.etCode.setEditTextListener(this);

        binding.etPhone.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_PHONE);
        binding.etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.btnCode.setOnClickListener(this::onGetCodeClicked);

        binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public RegisterVM getViewModel() {
        // The factory carries the application and the RegisterViewModel instance.
        // ViewModelProvider then returns the RegisterVM scoped to this activity.
        RegisterViewModelFactory factory = RegisterViewModelFactory.getInstance(getApplication(),
                RegisterViewModel.getInstance());
        return new ViewModelProvider(this, factory).get(RegisterVM.class);
    }

    @Override
    public void onInputChanged() {
        // Passes username, password, phone and code in that order; the confirm-password field is
        // not part of this check. The background only signals readiness, since a tap still goes
        // through submitRegister's own validation.
        updateLoginButton(binding.etUserName.getText()
                , binding.etPassword.getText()
                , binding.etPhone.getText()
                , binding.etCode.getText());
    }

    /**
     * 根据输入框状态更新注册按钮背景
     */
    private void updateLoginButton(String userName,
                                   String password,
                                   String account,
                                   String confrimPwd) {
        /**
         * 任意输入为空时，按钮显示不可用背景
         */
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) ||
                TextUtils.isEmpty(account) || TextUtils.isEmpty(confrimPwd)) {
            /**
             * 设置按钮不可用背景
             */
            binding.tvRegister.setBackground(context.getResources()
                    .getDrawable(DrawableIds.shape_login_btn_bg_unnormal));
        } else {
            /**
             * 设置按钮可用背景
             */
            binding.tvRegister.setBackground(context.getResources()
                    .getDrawable(DrawableIds.select_btn_login));
        }
    }

    /**
     * Cancelling stops the ticks, and calling onFinish right after runs the timer's end-of-count
     * handling immediately.
     */
    private void cancelCodeCountDown() {
        if (codeCountDown != null) {
            codeCountDown.cancel();
            codeCountDown.onFinish();
        }
    }

    private void requestVerifyCode() {
        // The phone is validated before the countdown starts, so an empty or invalid number never
        // starts it.
        if (binding.etPhone.getText().toString().isEmpty()) {
            ToastUtil.showShortToastWithContext(context,
                    "请输入手机号");
            return;
        } else if (!PhoneUtils.isValidPhone(binding.etPhone.getText()
                .toString())) {
            ToastUtil.showShortToastWithContext(context,
                    "请输入合法手机号");
            return;
        }

        // The countdown starts before the request is sent; onVerifyCodeResult stops it again if
        // the response is null.
        if (codeCountDown != null) {
            codeCountDown.start();
        }

        showLoadingDialog("获取验证码...");
        viewModel.requestVerifyCode(binding.etPhone.getText()
                        .toString())
                .observe(this,
                        this::onVerifyCodeResult);
    }

    @ClickDebounce(1)
    private void handleRegister() {
        try {
            // Each tap creates a fresh join point and a closure state of {activity, join point},
            // in the order the closure unpacks them. Any throwable from the aspect is rethrown
            // unchecked through sneakyThrow.
            JoinPoint point = Factory.makeJP(handleRegisterStaticPart, this, this);
            AspectHelper aspect = AspectHelper.aspectOf();
            Object[] state = {this, point};
            aspect.aroundClickDebounce(new HandleRegisterClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 切面放行后执行的原方法体
    static final void handleRegisterBody(RegisterActivity activity, JoinPoint point) {
        activity.submitRegister();
    }

    private void onVerifyCodeResult(String resp) {
        // A null response counts as a failure and ends the countdown so the user can request a new
        // code; the loading dialog closes either way.
        if (resp == null) {
            cancelCodeCountDown();
        }

        dismissDialog();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onRegisterClicked(View view) {
        handleRegister();
    }

    private void onGetCodeClicked(View view) {
        requestVerifyCode();
    }

    private void onRegisterSuccess(String userName,
                                   String password,
                                   RespLogin data) {
        // The loading dialog closes whether or not data arrived; with null data the screen simply
        // stays open.
        dismissDialog();

        if (data != null) {
            ToastUtil.showShortToastWithContext(context, "注册成功");
            BaseCache.create()
                    .setNetworkAvailable(true);
            UserCache.getInstance()
                    .setLoginName(userName);
            LoginSession.getInstance()
                    .saveLoginState(password,
                            data,
                            false,
                            true);

            // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the main
            // screen does not return here. The response travels along as the serializable extra
            // "data".
            ARouter.getInstance()
                    .build("/main/MainActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .withSerializable("data",
                            data)
                    .navigation();

            finish();
        }
    }

    private void submitRegister() {
        // 获取注册用户输入信息
        String userName = binding.etUserName.getText();
        String password = binding.etPassword.getText();
        String retPassword = binding.etNewPassword.getText();
        String phone = binding.etPhone.getText();
        String phoneCheckCode = binding.etCode.getText();

        // Checks run in field order and stop at the first failure, each showing a single toast;
        // the network call is reached only if every check passes.
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showShortToastWithContext(AppContext.getContext(),
                    "请输入用户名/姓名！");
            return;
        } else if (!ValidateUtil.isChineseOrLetter(userName)) {
            ToastUtil.showShortToastWithContext(AppContext.getContext(),
                    "用户名只允许中英文，不允许出现特殊字符");
            return;
        }

        // 密码不能为空
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortToastWithContext(AppContext.getContext(),
                    "请输入密码！");
            return;
        }
        // 确认密码不能为空
        if (TextUtils.isEmpty(retPassword)) {
            ToastUtil.showShortToastWithContext(AppContext.getContext(),
                    "请输入确认密码！");
            return;
        }

        // 判断输入密码的长度最少为6位
        if (retPassword.length() < 6 && password.length() < 6) {
            ToastUtil.showShortToastWithContext(context, "密码长度最少6位！");
            return;
        }

        // 判断两次输入密码是否一致
        if (!password.equals(retPassword)) {
            ToastUtil.showShortToastWithContext(context, "两次密码输入不一致！");
            return;
        }

        if (!ValidateUtil.isAlphanumeric(password)) {
            ToastUtil.showShortToastWithContext(context, "密码由英文、数字组成,可以包含一般字符!");
            return;
        }

        // 手机号不能为空
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToastWithContext(AppContext.getContext(),
                    "请输手机号！");
            return;
        }

        if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtil.showShortToastWithContext(context, "请输入合法手机号");
            return;
        }

        // 手机收到的校验码不能为空
        if (TextUtils.isEmpty(phoneCheckCode)) {
            ToastUtil.showShortToastWithContext(AppContext.getContext(),
                    "请输验证码！");
            return;
        }

        // The code countdown is reset before the request is sent.
        cancelCodeCountDown();

        showLoadingDialog("注册中...");
        // The observer forwards the response together with the phone and password values captured
        // in this call.
        viewModel.register(userName,
                        password,
                        phone,
                        phoneCheckCode)
                .observe(this,
                        (respLogin) -> onRegisterSuccess(phone,
                                password,
                                respLogin));
    }

    // 将受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Casting to the inferred type parameter lets a checked Throwable escape without a throws
        // clause. The RuntimeException return type is never produced; it only lets callers write
        // throw.
        throw (T) thrown;
    }
}

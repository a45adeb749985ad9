/*
 * Drives the login screen. On startup it picks the API base address from cache, falling back to a
 * built-in default, and points the global Retrofit domain at it. It then prefills saved
 * credentials and may start a login right away. A login attempt passes through gates in order:
 * permissions, the consent flag, non-empty fields, and a confirmation dialog when the account or
 * server address differs from the last login. Only then is the view model's login result observed,
 * and code 1 saves the session and routes to the main screen as a fresh task. The
 * "consent_agreement" flag in BaseCache also gates input focus, password change and registration.
 */
package com.edu.usercontent.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.edu.framework.app.AppContext;
import com.edu.framework.app.InputMethodHelper;
import com.edu.framework.support.dialog.PermissionDialog;
import com.edu.framework.base.BaseApplication;
import com.edu.framework.base.mvvm.BaseMVVMActivity;
import com.edu.framework.eventbus.BusinessException;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.state.AppInfo;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.UserCache;
import com.edu.framework.util.AppCodeUtil;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.framework.ui.WebViewActivity;
import com.edu.framework.view.LoginInputView;
import com.edu.usercontent.BindingVariables;
import com.edu.usercontent.DrawableIds;
import com.edu.usercontent.LayoutIds;
import com.edu.usercontent.binding.LoginBinding;
import com.edu.usercontent.viewmodel.LoginViewModel;
import com.edu.usercontent.model.bean.RespLogin;
import com.edu.usercontent.vm.LoginVM;
import com.edu.usercontent.vm.LoginViewModelFactory;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页面
 */
@Route(path = "/user/LoginActivity")
public class LoginActivity extends BaseMVVMActivity<LoginBinding, LoginVM>
        implements LoginInputView.OnInputChangeListener,
        LoginInputView.OnInputFocusListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Read from the launching intent's extras; when true, initAccountInput calls login right after
     * prefilling the fields.
     */
    private boolean isAutoLogin = false;
    /**
     * Created on first need and reused; the permission callback in requestPermissions dismisses it
     * once the system result arrives.
     */
    private PermissionDialog storageDialog;
    /**
     * Created on first click of tvLoginSetIP and reused for later clicks.
     */
    private IpSettingDialog serviceDialog;
    private AgreementDialog consentDialog;
    /**
     * Snapshot taken at the end of requestPermissions; it reflects the storage grant only if the
     * permission result was delivered before that method returned.
     */
    private boolean storagePermissionGranted;
    /**
     * True only when storage was granted and, on Android O and later, installing from unknown
     * sources is allowed.
     */
    private boolean allPermissionsGranted;//全部权限是否都已经授予
    /**
     * Forwarded unchanged to the main screen; Bundle.getString returns null when extras exist
     * without "courseId", so this can become null.
     */
    private String courseId = "";

    /**
     * Requested together; RxPermissions.request emits true only when every listed permission is
     * granted.
     */
    private static final String[] PERMISSIONS = new String[]{
            // 读取sd卡的权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * The factory supplies the application and the shared LoginViewModel instance;
     * ViewModelProvider hands back the same LoginVM for this activity on later calls.
     */
    @Override
    public LoginVM getViewModel() {
        return new ViewModelProvider(this, LoginViewModelFactory.getInstance(getApplication(), LoginViewModel.getInstance())).get(LoginVM.class);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutIds.activity_login;
    }

    @Override
    public int getVariableId() {
        return BindingVariables.viewModel;
    }

    /**
     * The global domain is set before initAccountInput, so a login it triggers already targets the
     * chosen address.
     */
    @Override
    public void initView2() {
        // 未配置服务地址时使用默认地址
        if (StringUtils.isEmpty(BaseCache.create().getIpAddress())) {
            AppInfo.appName = "http://api.example:80/";
        } else {
            AppInfo.appName = BaseCache.create().getIpAddress();
        }
        // Writes the chosen address back, so on a first launch the default becomes the cached
        // value that later logins compare against.
        BaseCache.create().setIpAddress(AppInfo.appName);
        RetrofitUrlManager.getInstance().setGlobalDomain(AppInfo.appName);
        showVersionInfo();
        requestIgnoreBatteryOptimization(this);
        initAccountInput();
        setupDebugTouch();
        setupWebDebugTouch();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Extras are absent when the screen is opened without them, and the field defaults stay in
        // place.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isAutoLogin = bundle.getBoolean("isAutoLogin");
            courseId =  bundle.getString("courseId");
        }

        binding.etLoginName.setEditTextListener(this);
        binding.etLoginPw.setEditTextListener(this);

        // When consent is not yet recorded, focusing either input hides the keyboard and shows the
        // consent dialog, so nothing can be typed until the user agrees.
        binding.etLoginName.setInputListener(new LoginInputView.OnInputFocusListener() {
            @Override
            public void onInputFocused() {
                if (!BaseCache.create().getBoolean("consent_agreement", false)) {
                    hideKeyboard(binding.etLoginName);
                    showConsentDialog();
                }
            }
        });

        binding.etLoginPw.setInputListener(new LoginInputView.OnInputFocusListener() {
            @Override
            public void onInputFocused() {
                if (!BaseCache.create().getBoolean("consent_agreement", false)) {
                    hideKeyboard(binding.etLoginPw);
                    showConsentDialog();
                }
            }
        });

        //密码是非显示状态
        binding.etLoginPw.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);

        //登录
        binding.tvLogin.setOnClickListener(this::onLoginClick);

        // Opens the server-address dialog, where the base address used at startup can be changed.
        binding.tvLoginSetIP.setOnClickListener(this::onServiceClick);

        //缓存网络状态
        BaseCache.create().setNetworkAvailable(true);

        //修改密码
        binding.tvForgotPassword.setOnClickListener(this::onChangePwdClick);

        //注册
        binding.tvRegister.setOnClickListener(this::onRegisterClick);

        //显示和隐藏密码
        binding.cbPwd.setOnCheckedChangeListener(this);
        //记住密码
        binding.cbRememberPassword.setChecked(BaseCache.create().getBoolean("isRemember", true));
        // Delivers BusinessException events to handleToastEvent; it is paired with
        // unregisterEventBus in onDestroy.
        registerEventBus();
    }

    private void onLoginClick(View view) {
        login();
    }

    private void onServiceClick(View view) {
        showAgreementDialog();
    }

    private void onChangePwdClick(View view) {
        openChangePwd();
    }

    private void onRegisterClick(View view) {
        openRegister();
    }

    /**
     * Each failing gate returns early, so the user must tap again, except when a late storage
     * grant re-enters this method from the permission callback.
     */
    private void login() {
        LogUtils.getInstance().logDebugToFile("JiJianLog", "登录己简: " + System.currentTimeMillis());
        // Updates the two grant flags read just below; if the system answer comes after this call
        // returns, both flags are still false here.
        requestPermissions();

        // If storage is granted but install permission is missing, no dialog appears here; the
        // settings screen opened inside requestPermissions is the only prompt.
        if (!allPermissionsGranted) {
            if (!storagePermissionGranted) {
                // 显示存储权限说明对话框
                showStoragePermissionDialog();
            }
            return;
        }

        if (!BaseCache.create().getBoolean("consent_agreement", false)) {
            showConsentDialog();
            return;
        }

        //点击登录按钮
        String username = binding.etLoginName.getText().trim();
        String pwd = binding.etLoginPw.getText().trim();

        // Both fields are trimmed first, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showShortToastWithContext(AppContext.getContext(), "请输入账号！");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShortToastWithContext(AppContext.getContext(), "请输入密码！");
            return;
        }

        // True when a previous login name exists and differs from the typed one, or when a last
        // URL exists and differs from the current address. For example, a cached "alice" with a
        // typed "bob" gives true, while a first login with nothing cached gives false.
        boolean isIPChanged = (!TextUtils.isEmpty(UserCache.getInstance().getLoginName()) && !username.equals(
                UserCache.getInstance().getLoginName())
        ) || (!TextUtils.isEmpty(UserCache.getInstance().getLastUrl()) && !AppInfo.appName.equals(
                UserCache.getInstance().getLastUrl()));

        if (isIPChanged) {
            // Confirming passes isClearHis as true to saveLogin; cancelling only closes the
            // dialog, and no login is sent.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage("检测到用户账号或IP设置地址变化，登录后将清除历史数据，是否确认登录?");
            builder.setPositiveButton("确认", (DialogInterface.OnClickListener) (dialog, which) -> onLoginConfirmed(username, pwd, dialog, which))
                    .setNegativeButton("取消", null);
            builder.create().show();
            return;
        }

        doLogin(username, pwd, false);
    }

    private void onLoginConfirmed(String username, String pwd, DialogInterface dialog, int which) {
        doLogin(username, pwd, true);
    }

    /**
     * The loading dialog stays up until handleLoginResult dismisses it.
     */
    private void doLogin(String username, String pwd, boolean isClearHis) {
        showLoadingDialog("登录中...");
        // Read at submit time, so toggling the checkbox while the request runs does not change
        // this attempt.
        boolean rememberPwd = binding.cbRememberPassword.isChecked();
        // The observer is bound to this activity's lifecycle; each tap adds an observer to
        // whatever LiveData login returns.
        viewModel.login(username, pwd, rememberPwd).observe(this, (resp) -> handleLoginResult(username, pwd, isClearHis, rememberPwd, resp) );
    }

    /**
     * A null response only dismisses the loading dialog, with no message shown.
     */
    private void handleLoginResult(String username, String pwd, boolean isClearHis, boolean rememberPwd, KukeResponseModel resp) {
        dismissDialog();
        if (resp != null) {

            // Code 1 is success; any other code shows the server's message as a toast.
            if (resp.getCode() == 1) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), "登录成功");
                BaseCache.create().setNetworkAvailable(true);

                // Saved here so the next login's account-change check compares against this
                // account.
                UserCache.getInstance().setLoginName(username);

                viewModel.saveLogin(pwd, (RespLogin) resp.getData(), isClearHis, rememberPwd);

                viewModel.reportDeviceInfo();

                // NEW_TASK plus CLEAR_TASK start the main screen in a new task and remove this
                // screen beneath it. The data is cast to Serializable, so a non-Serializable
                // payload throws ClassCastException.
                ARouter.getInstance().build("/main/MainActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .withSerializable("data", (Serializable) resp.getData())
                        .withString("courseId", courseId)
                        .navigation();
                finish();
            } else if (20002 == resp.getCode() || 20003 == resp.getCode() || 20004 == resp.getCode()) {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), resp.getMsg());
            } else {
                ToastUtil.showShortToastWithContext(AppContext.getContext(), resp.getMsg());
            }
        }
    }

    private void onConsentAgreed() {
        agreeConsent();
    }

    /**
     * Called by either input on every text change; it only swaps the button background and never
     * disables the button.
     */
    @Override
    public void onInputChanged() {
        updateLoginButton(binding.etLoginName.getText(), binding.etLoginPw.getText());
    }

    /**
     * Left empty because each input gets its own focus listener in initData.
     */
    @Override
    public void onInputFocused() {

    }

    /**
     * The password is prefilled only when a login name is cached, so a cached password on its own
     * is ignored.
     */
    private void initAccountInput() {
        String userName = UserCache.getInstance().getLoginName();
        String pwd = UserCache.getInstance().getPwd();
        if (!TextUtils.isEmpty(userName)) {
            binding.etLoginName.setText(userName);
            if (!TextUtils.isEmpty(pwd)) {
                binding.etLoginPw.setText(pwd);
            }
        }
        // Runs even when nothing is cached; empty values give the inactive background.
        updateLoginButton(userName, pwd);

        if (isAutoLogin) {
            login();
        }
    }

    /**
     * 显示版本信息
     */
    private void showVersionInfo() {
        String version = AppCodeUtil.getVersionName(this);
        binding.tvVersion.setText("己简课堂" + version + "版本\nCopy@2017-2023示例出品方");
    }

    /**
     * Reuses a single IpSettingDialog instance across clicks.
     */
    private void showAgreementDialog() {
        if (serviceDialog == null)
            serviceDialog = new IpSettingDialog(context);
        serviceDialog.display();
    }

    /**
     * 显示存储权限说明对话框
     */
    private void showStoragePermissionDialog() {
        if (storageDialog == null) {
            storageDialog = new PermissionDialog(context);
        }
        // Skipped while the dialog is already showing, so repeated login taps do not reopen it.
        if (storageDialog != null && !storageDialog.isShowing()) {
            storageDialog.show();
            storageDialog.setContent("存储权限使用说明", "己简为了给您提供数据、图片等相关服务向您申请存储权限，否则将影响正常使用");
        }
    }

    /**
     * RxPermissions may report the result at once when the permissions are already granted, or
     * later after the user answers the system prompt. The two AtomicBooleans let the callback and
     * this method share state across both cases.
     */
    @SuppressLint("CheckResult")
    private void requestPermissions() {
        final AtomicBoolean writeExternalStorage = new AtomicBoolean(false);
        final AtomicBoolean requestReturned = new AtomicBoolean(false);
                new RxPermissions(this)
                        .request(PERMISSIONS)
                        .subscribe(permission -> {
                            if (permission) {
                                writeExternalStorage.set(true);
                            } else {
                                writeExternalStorage.set(false);
                            }
                            if (storageDialog != null && storageDialog.isShowing()) {
                                storageDialog.dismiss();
                            }
                            // requestReturned only becomes true on the method's last line. An
                            // immediate result therefore does not recurse into login, while a
                            // grant that arrives later restarts the login chain.
                            if (permission && requestReturned.get()) {
                                // 授权结果在本方法返回后才到达时，继续登录
                                login();
                            }
                        });

        // 检查是否有"SYSTEM_ALERT_WINDOW"权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Opens the overlay settings screen each time login runs without this permission; the
            // outcome does not affect either grant flag.
            if (!Settings.canDrawOverlays(getApplicationContext())) {
                // 如果没有权限，则提示用户去设置页面手动打开
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 10);
            }
        }

        // 检查是否有允许安装权限的权限
        boolean haveInstallPermission = true;
        // Below Android O this stays true, so only storage decides allPermissionsGranted there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                // 如果没有权限，则跳转至设置页面
                Uri packageURI = Uri.parse("package:" + getApplicationContext().getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, 10086);
            }
        }

        // True only if the subscriber had already received a granted result by this point.
        storagePermissionGranted = writeExternalStorage.get();
        allPermissionsGranted = writeExternalStorage.get() && haveInstallPermission;
        requestReturned.set(true);
    }

    /**
     * Only the background drawable changes; clicks are still handled when a field is empty.
     */
    private void updateLoginButton(String userName, String pwd) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(pwd)) {
            binding.tvLogin.setBackground(context.getResources().getDrawable(DrawableIds.shape_login_btn_bg_unnormal));
        } else {
            binding.tvLogin.setBackground(context.getResources().getDrawable(DrawableIds.select_btn_login));
        }
    }

    /**
     * The same dialog instance is reused, and its agree listener is set again on each show.
     */
    private void showConsentDialog() {
        if (consentDialog == null) {
            consentDialog = new AgreementDialog(context);
        }
        consentDialog.show();
        consentDialog.setAgreeListener(this::onConsentAgreed);
    }

    /**
     * Persists consent before initialising the web environment; the cast requires the application
     * class to extend BaseApplication.
     */
    private void agreeConsent() {
        BaseCache.create().putBoolean("consent_agreement", true);
        ((BaseApplication) getApplicationContext()).initX5Environment(); // 初始化 X5 环境
    }

    /**
     * HIDE_NOT_ALWAYS keeps the keyboard open if the user opened it explicitly.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive() && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Each touch within 500 ms of the previous one increments count, and a longer gap resets it to
     * 0. The first touch yields 0 and the tenth quick touch yields 9, which opens the debug route
     * and resets the counter. Returning false leaves the event to the view.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupDebugTouch() {
        binding.tvVersion.setOnTouchListener(new View.OnTouchListener() {
            int count = 0;
            long firClick = 0;

            /**
             * 连续触摸的最大间隔（毫秒）
             */
            private final int MIN_CLICK_DELAY_TIME = 500;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((System.currentTimeMillis() - firClick) < MIN_CLICK_DELAY_TIME) {
                    count++;
                } else {
                    count = 0;
                }
                firClick = System.currentTimeMillis();
                if (count >= 9) {
                    // 连续触摸10次进入调试页
                    ToastUtil.showShortToastWithContext(getApplicationContext(), ":)");
                    count = 0;
                    ARouter.getInstance().build("/debug/EduDebugActivity").navigation();

                }
                return false;
            }
        });
    }

    /**
     * Uses the same timing and threshold as setupDebugTouch, but on tv_debug; it opens
     * WebViewActivity with a fixed page in the "url" extra.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupWebDebugTouch() {
        binding.tv_debug.setOnTouchListener(new View.OnTouchListener() {
            int count = 0;
            long firClick = 0;

            /**
             * 连续触摸的最大间隔（毫秒）
             */
            @SuppressLint("ClickableViewAccessibility")
            private final int MIN_CLICK_DELAY_TIME = 500;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((System.currentTimeMillis() - firClick) < MIN_CLICK_DELAY_TIME) {
                    count++;
                } else {
                    count = 0;
                }
                firClick = System.currentTimeMillis();
                if (count >= 9) {
                    // 连续触摸10次打开内核调试页
                    ToastUtil.showShortToastWithContext(getApplicationContext(), ":)");
                    count = 0;

                    Bundle info = new Bundle();
                    BaseCache.create().getUserId();
                    info.putString("url", "http://debugtbs.qq.com");
                    startActivityWithBundle(WebViewActivity.class, info);

                }
                return false;
            }
        });
    }

    /**
     * Without recorded consent, the consent dialog is shown instead of navigating.
     */
    private void openChangePwd() {
        if (!BaseCache.create().getBoolean("consent_agreement", false)) {
            showConsentDialog();
        } else {
            ARouter.getInstance().build("/main/ChangePwdActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        }
    }

    /**
     * Uses the same consent gate as openChangePwd before starting RegisterActivity.
     */
    private void openRegister() {
        if (!BaseCache.create().getBoolean("consent_agreement", false)) {
            showConsentDialog();
        } else {
            startActivityTo(RegisterActivity.class);
        }
    }


    /**
     * Runs on every resume, so the input method switch through InputMethodHelper is requested
     * again each time the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        InputMethodHelper.getInstance(AppContext.getContext()).
                switchIme("com.sohu.inputmethod.sogou");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscriber after the base teardown, so events are no longer delivered to
        // this instance once it is destroyed.
        unregisterEventBus();
    }

    /**
     * The isRegistered check makes repeated calls harmless; a second register call would otherwise
     * throw in EventBus.
     */
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode shows the toast on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleToastEvent(BusinessException toastEvent) {
        ToastUtil.showToast(context, toastEvent.getMessage(), toastEvent.getCode());
    }

    /**
     * 点击返回键回到桌面
     */
    @Override
    public void onBackPressed() {
        // Opens the home screen and does not finish this activity.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    /**
     * Switches between visible and masked password input types. The masked value matches the one
     * set in initData, so unchecking restores the initial state.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            //显示密码
            binding.etLoginPw.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            binding.etLoginPw.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
        }
    }

    /**
     * From Android M on, when the app is not exempt, it opens the system request to ignore battery
     * optimisation. A failure to start that screen is logged instead of crashing, and the check
     * repeats on every initView2.
     */
    private void requestIgnoreBatteryOptimization(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            boolean hasIgnored = powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
            if (!hasIgnored) {
                try {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }
        }
    }

}

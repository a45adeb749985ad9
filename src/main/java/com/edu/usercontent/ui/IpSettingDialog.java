/*
 * Lets the user pick a server address in one of three modes, manual entry or one of two fixed
 * addresses, and tests it before keeping it. display restores the cached mode and address, and a
 * save is accepted only while the save button's tag marks it enabled. applyServerUrl points
 * Retrofit's global domain at the candidate address and calls LoginApi.connect2. On success it
 * caches the address and mode. On failure, or if the dialog closes during the test, the domain
 * falls back to the cached or default address. The connecting flag links the in-flight request to
 * dismiss, so a late success after closing is ignored.
 */
package com.edu.usercontent.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.edu.framework.user2.BaseCache;
import com.edu.framework.net.http.exception.EduHttpException;
import com.edu.framework.net.http.observer.EduObserver;
import com.edu.framework.net.http.observer.ObservableHelper;
import com.edu.framework.state.AppInfo;
import com.edu.framework.support.dialog.BaseDialog;
import com.edu.framework.support.dialog.LoadingDialog;
import com.edu.framework.util.StringUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.framework.view.NormalTextView;
import com.edu.usercontent.DrawableIds;
import com.edu.usercontent.LayoutIds;
import com.edu.usercontent.ViewIds;
import com.edu.usercontent.remote.api.LoginApi;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * IP设置弹框
 * <p>
 * 使用方法： new IpSettingDialog(context).display();
 */
public class IpSettingDialog extends BaseDialog {

    EditText ipEditText;
    TextView saveTextView;
    TextView ipUrlText;
    String ipMode;
    RadioButton manualRadio;
    RadioButton adRadio;
    RadioButton jjRadio;
    /**
     * Last address that passed validation, held without a scheme.
     */
    String inputUrl = "";
    /**
     * True from the start of a connection test until it succeeds, fails or the dialog is
     * dismissed; onSuccess acts only while it is true.
     */
    boolean connecting = false;
    protected Dialog loadingDialog;
    private String savedIp;
    private int successCallbackMode = 0;
    private SaveListener saveListener;

    public IpSettingDialog(Context context) {
        super(context);

        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(LayoutIds.dialog_ip);
        initViews();
    }

    private void applyServerUrl() {
        // appName is reloaded from the cache first, falling back to the built-in default when
        // the cache holds no address. It then serves as the restore target if the test fails.
        if (com.blankj.utilcode.util.StringUtils.isEmpty(BaseCache.create()
                .getIpAddress())) {
            AppInfo.appName = "http://api.service.example:80/";
        } else {
            AppInfo.appName = BaseCache.create()
                    .getIpAddress();
        }
        hideKeyboard();
        boolean canSave = true;
        // Manual mode reads the edit box; the two fixed modes read the label filled by
        // showFixedAddress.
        String rawUrl = manualRadio.isChecked() ? this.ipEditText.getText()
                .toString() : this.ipUrlText.getText()
                .toString();
        // Validation runs on the address without a scheme. A failure also greys the save button,
        // so checkAndSave rejects further taps until the text is edited past one character or a
        // mode is clicked.
        if (rawUrl.length() < 1 || !StringUtils.isValidUrl(rawUrl)) {
            ToastUtil.showShortToastWithContext(getContext(), "请输入正确的服务器地址");
            canSave = false;
            this.setSaveEnabled(false);
        }

        if (canSave) {
            this.inputUrl = rawUrl;
            AppInfo.appVersion = "http://" + this.inputUrl;
        }
        if (canSave) {
            try {
                // The global domain is switched before the request so that connect2 is sent to the
                // candidate server.
                RetrofitUrlManager.getInstance()
                        .setGlobalDomain(AppInfo.appVersion);
                connecting = true;
                showConnectingLoading();
                new ObservableHelper().subscribeOnIoObserveMain(LoginApi.connect2(),
                        new EduObserver<List<String>>() {
                            @Override
                            public void onFailure(EduHttpException exception) {
                                super.onFailure(exception);
                                connecting = false;
                                ToastUtil.showShortToastWithContext(getContext(),
                                        exception.getErrorMessage());
                                // Failure restores the domain reloaded at the start of this method
                                // and leaves the cache untouched.
                                RetrofitUrlManager.getInstance()
                                        .setGlobalDomain(AppInfo.appName);
                                IpSettingDialog.this.dismissLoading();
                            }

                            @Override
                            public void onSuccess(List<String> list,
                                                  long etag) {
                                // dismiss clears connecting, so a response that arrives after the
                                // dialog has closed changes nothing.
                                if (!connecting) {
                                    return;
                                }
                                ToastUtil.showShortToastWithContext(getContext(),
                                        "ip地址设置成功");
                                connecting = false;
                                // The stored type mirrors restoreSelection. The cloud option is
                                // written as 云, manual entry as IP and the other fixed address as
                                // AP.
                                if (jjRadio.isChecked()) {
                                    BaseCache.create()
                                            .setAddressType("云");
                                } else if (manualRadio.isChecked()) {
                                    BaseCache.create()
                                            .setAddressType("IP");
                                } else {
                                    BaseCache.create()
                                            .setAddressType("AP");
                                }
                                ToastUtil.showShortToastWithContext(getContext(),
                                        "服务器连接成功");
                                AppInfo.appName = AppInfo.appVersion;
                                BaseCache.create()
                                        .setIpAddress(AppInfo.appVersion);
                                if (successCallbackMode != 0 && saveListener != null) {
                                    saveListener.onSaved();
                                }
                                // connecting is already false here, so dismiss closes without
                                // rolling the domain back.
                                IpSettingDialog.this.dismiss();
                            }
                        });
            } catch (Exception e) {
                ToastUtil.showShortToastWithContext(getContext(), "请输入正确的服务器地址");
            }
        }
    }

    private void restoreSelection() {
        ipMode = BaseCache.create()
                .getAddressType();
        // Any stored type other than IP or AP, including 云, selects the cloud option.
        if (ipMode.equals("IP")) {
            manualRadio.setChecked(true);
        } else if (ipMode.equals("AP")) {
            adRadio.setChecked(true);
        } else {
            jjRadio.setChecked(true);
        }
        if (manualRadio.isChecked()) {
            String cachedIp = BaseCache.create()
                    .getIpAddress();
            if (!TextUtils.isEmpty(cachedIp)) {
                this.savedIp = cachedIp.replace("http://",
                        "");
            }
            showManualInput();
            manualRadio.setChecked(true);
        } else if (adRadio.isChecked()) {
            showFixedAddress("192.168.40.7:9980");
            adRadio.setChecked(true);
        } else if (jjRadio.isChecked()) {
            showFixedAddress("api.service.example:80");
            jjRadio.setChecked(true);
        }
    }

    private void initViews() {
        this.ipEditText = (EditText) findViewById(ViewIds.ip_edit_url_et);
        this.ipUrlText = (NormalTextView) findViewById(ViewIds.tv_ip_url);
        this.saveTextView = (NormalTextView) findViewById(ViewIds.ip_save_tv);
        this.manualRadio = (RadioButton) findViewById(ViewIds.ip_set_ip_manual);
        this.adRadio = (RadioButton) findViewById(ViewIds.ip_set_ip_ad);
        this.jjRadio = (RadioButton) findViewById(ViewIds.ip_set_ip_jj);

        manualRadio.setOnClickListener(this::onManualClicked);
        adRadio.setOnClickListener(this::onAdClicked);
        jjRadio.setOnClickListener(this::onJjClicked);

        this.saveTextView.setOnClickListener(this::onSaveClicked);
        this.findViewById(ViewIds.img_close_dialog)
                .setOnClickListener(this::onCloseClicked);

        this.ipEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start,
                                          int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start,
                                      int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save is enabled only past one character. "1" keeps it off, "10" turns it on, and
                // deleting back to one character turns it off again.
                setSaveEnabled(s.length() > 1);
            }
        });
    }

    private void onManualClicked(View view) {
        showManualInput();
    }

    private void onAdClicked(View view) {
        showFixedAddress("192.168.40.7:9980");
    }

    private void onJjClicked(View view) {
        showFixedAddress("api.service.example:80");
    }

    private void onSaveClicked(View view) {
        checkAndSave();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void checkAndSave() {
        // A null tag means setSaveEnabled has not yet run and counts as not ready; 2 is the
        // enabled marker written by setSaveEnabled.
        boolean ready = this.saveTextView.getTag() == null ? false :
                (Integer) this.saveTextView.getTag() == 2;
        if (ready) {
            applyServerUrl();
        } else {
            ToastUtil.showShortToastWithContext(getContext(), "请输入正确的服务器地址");
        }
    }

    /**
     * Fixed modes always enable saving because their address text is preset.
     */
    private void showFixedAddress(String address) {
        hideKeyboard();
        this.ipUrlText.setVisibility(View.VISIBLE);
        this.ipEditText.setVisibility(View.GONE);
        this.setSaveEnabled(true);
        this.ipUrlText.setText(address);
    }

    private void showManualInput() {
        if (!TextUtils.isEmpty(this.savedIp)) {
            // setText fires the text watcher, which sets save by length. The explicit enable that
            // follows overrides that, even for a one-character value.
            this.ipEditText.setText(this.savedIp);
            this.setSaveEnabled(true);
        } else if (!TextUtils.isEmpty(this.ipEditText.getText()
                .toString())) {
            this.setSaveEnabled(true);
        } else {
            this.setSaveEnabled(false);
        }

        this.ipEditText.setVisibility(View.VISIBLE);
        this.ipUrlText.setVisibility(View.GONE);
    }

    /**
     * The tag is the state read by checkAndSave (2 means enabled, 0 disabled), kept alongside the
     * matching background.
     */
    private void setSaveEnabled(boolean enabled) {
        if (enabled) {
            this.saveTextView.setBackgroundResource(DrawableIds.select_btn_login);
            this.saveTextView.setTag(Integer.valueOf(2));
        } else {
            this.saveTextView.setBackgroundResource(DrawableIds
                    .shape_login_btn_bg_unnormal);
            this.saveTextView.setTag(Integer.valueOf(0));
        }
    }

    public void showConnectingLoading() {
        this.showLoadingDialog("正在努力加载中...");
    }

    @Override
    public void dismiss() {
        // Closing during a test restores the cached or default domain and clears connecting before
        // the loading dialog and this dialog close.
        if (connecting) {
            if (com.blankj.utilcode.util.StringUtils.isEmpty(BaseCache.create()
                    .getIpAddress())) {
                AppInfo.appName = "http://api.service.example:80/";
            } else {
                AppInfo.appName = BaseCache.create()
                        .getIpAddress();
            }
            RetrofitUrlManager.getInstance()
                    .setGlobalDomain(AppInfo.appName);
            connecting = false;
        }
        this.dismissLoading();
        super.dismiss();
    }

    public void dismissLoading() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }

    }

    @Override
    public void onBackPressed() {
        // The loading dialog is closed before the base back handling runs.
        this.dismissLoading();
        super.onBackPressed();
    }

    public void display() {
        // Mode and address are re-read from the cache on each display, replacing any unsaved
        // choice from an earlier showing.
        this.restoreSelection();
        if (!isShowing()) {
            show();
        }
    }

    public void showLoadingDialog(String msg) {
        // The loading dialog is built once with the first message; later calls reuse it without
        // passing their own message.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(getContext(),
                    msg);
        }
        loadingDialog.show();
    }

    public interface SaveListener {
        void onSaved();
    }
}

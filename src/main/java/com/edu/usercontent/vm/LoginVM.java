/*
 * Adds device details to login and device-report requests and hands them to the LoginViewModel
 * that BaseViewModel exposes as model. login reads the MAC address, device model and OS version at
 * call time and returns the delegate's LiveData unchanged; saveLogin forwards directly to
 * saveLoginState. reportDeviceInfo fills a ReqDeviceInfo from the app version, device data and the
 * cached student number, gated by an upload flag in the UserCache singleton.
 */
package com.edu.usercontent.vm;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.edu.framework.app.AppContext;
import com.edu.framework.base.mvvm.BaseViewModel;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.user2.UserCache;
import com.edu.framework.util.AppCodeUtil;
import com.edu.framework.util.DeviceUtil;
import com.edu.framework.util.MacAddressUtils;
import com.edu.usercontent.model.bean.ReqDeviceInfo;
import com.edu.usercontent.model.bean.RespLogin;
import com.edu.usercontent.viewmodel.LoginViewModel;

public class LoginVM extends BaseViewModel<LoginViewModel> {

    public LoginVM(Application app) {
        super(app);
    }

    public LoginVM(Application application, LoginViewModel viewModel) {
        super(application, viewModel);
    }

    /**
     * No checks are made on account or password, so empty or null values reach the delegate as
     * given, and pwdFormat is passed through untouched.
     */
    public LiveData<KukeResponseModel<RespLogin>> login(String account, String password, boolean pwdFormat) {
        String mac = MacAddressUtils.getMacAddress();
        String devicename = DeviceUtil.getDeviceModel();
        String os = DeviceUtil.getOsVersion();
        return model.login(account, password, mac, devicename, os, pwdFormat);
    }

    public void saveLogin(String account, RespLogin respLogin, boolean remember, boolean noUpdate) {
        model.saveLoginState(account, respLogin, remember, noUpdate);
    }

    // Sends the device info only if it has not been uploaded yet.
    public void reportDeviceInfo() {
        if (!UserCache.getInstance().isUploadInfo()) {
            ReqDeviceInfo reqDeviceInfo = new ReqDeviceInfo();
            // Version data comes from the global AppContext, not from the Application given to the
            // constructor.
            reqDeviceInfo.versionNo = AppCodeUtil.getVersionName(AppContext.getContext());
            reqDeviceInfo.versionCode = AppCodeUtil.getVersionCode(AppContext.getContext());
            reqDeviceInfo.mac = MacAddressUtils.getMacAddress();
            reqDeviceInfo.deviceName = DeviceUtil.getDeviceModel();
            reqDeviceInfo.osVersion = DeviceUtil.getOsVersion();
            reqDeviceInfo.resolution = DeviceUtil.getScreenResolution();
            reqDeviceInfo.studentId = UserCache.getInstance().getStuNo();
            model.reportDevice(reqDeviceInfo);
        }
    }
}

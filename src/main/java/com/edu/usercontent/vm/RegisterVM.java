/*
 * Thin wrapper over the RegisterViewModel held as model: register forwards the sign-up fields and
 * requestVerifyCode forwards the phone number to requestSmsCode, each returning the delegate's
 * LiveData unchanged.
 */
package com.edu.usercontent.vm;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.edu.framework.base.mvvm.BaseViewModel;
import com.edu.usercontent.model.bean.RespLogin;
import com.edu.usercontent.viewmodel.RegisterViewModel;

public class RegisterVM extends BaseViewModel<RegisterViewModel> {

    public RegisterVM(Application app) {
        super(app);
    }

    public RegisterVM(Application application, RegisterViewModel viewModel) {
        super(application, viewModel);
    }

    /**
     * No field checks happen here, so empty or null values reach the delegate as given.
     */
    public LiveData<RespLogin> register(String userName, String password, String phone, String code) {
        return model.register(userName, password, phone, code);
    }

    public LiveData<String> requestVerifyCode(String phone) {
        return model.requestSmsCode(phone);
    }
}

/*
 * Gives the view models one shared entry point to the login-related server calls. The login call
 * goes through the inherited HttpRequest, which turns the response into LiveData. Register, SMS
 * and device-report calls return the Observable from LoginApi unchanged, so the subscriber chooses
 * threads and handles errors.
 */
package com.edu.usercontent.remote;

import androidx.lifecycle.LiveData;

import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.net.http.subscriber.HttpRequest;
import com.edu.usercontent.remote.api.LoginApi;
import com.edu.usercontent.model.bean.ReqDeviceInfo;
import com.edu.usercontent.model.bean.RespLogin;

import io.reactivex.Observable;

public class LoginRepository extends HttpRequest<RespLogin> {

    /**
     * The singleton is created lazily with double-checked locking. Because of this, every caller
     * shares one repository and the state it inherits from HttpRequest.
     */
    private static volatile LoginRepository instance;


    public static LoginRepository getInstance() {
        if (instance == null) {
            synchronized (LoginRepository.class) {
                if (instance == null) {
                    instance = new LoginRepository();
                }
            }
        }
        return instance;
    }


    /**
     * Two steps run in this order: the login Flowable is handed to the inherited request state
     * first, and subscribe() is then called on that state. The LiveData it returns carries the
     * wrapped server response.
     */
    public LiveData<KukeResponseModel<RespLogin>> login(String username, String password, String mac, String deviceName, String osVersion, boolean rememberme) {
        setFlowable(LoginApi.login(username, password, mac,deviceName, osVersion, rememberme));
        return subscribe().getLiveData();
    }

    public Observable<KukeResponseModel<RespLogin>> register(String userName, String password,
                                                             String phone, String code){
        return LoginApi.register(userName,password,phone,code);
    }

    public Observable<KukeResponseModel<String>> sendSmsCode(String mobile){
        return LoginApi.sendSmsCode(mobile);
    }

    public Observable<KukeResponseModel<String>> reportDevice(ReqDeviceInfo info){
        return LoginApi.reportDevice(info);
    }

}

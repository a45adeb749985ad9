/*
 * Static wrappers that build a LoginService from RetrofitClient on each call and return the
 * resulting stream without subscribing. Only login changes its inputs: it turns the boolean into
 * the text "true" or "false" and reorders the arguments to match the service signature, which
 * takes password first. connect and connect2 reach the same endpoint and differ only in how the
 * response data is typed.
 */
package com.edu.usercontent.remote.api;

import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.net.http.client.RetrofitClient;
import com.edu.usercontent.model.bean.ReqDeviceInfo;
import com.edu.usercontent.model.bean.RespLogin;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

public class LoginApi {

    public static Observable<KukeResponseModel<String>> connect(){
        return RetrofitClient.getInstance().createService(LoginService.class).connect();
    }

    public static Observable<KukeResponseModel<List<String>>> connect2(){
        return RetrofitClient.getInstance().createService(LoginService.class).connect2();
    }

    public static Flowable<KukeResponseModel<RespLogin>> login(String username, String password,
                                                               String mac,String deviceName,
                                                               String osVersion, boolean rememberme){
        // The argument order here follows LoginService.login (password, rememberMe, username, mac,
        // deviceName, osVersion), not the order of this method's parameters. For example,
        // rememberme=false is sent as the field value "false".
        return RetrofitClient.getInstance().createService(LoginService.class).login(password,
                String.valueOf(rememberme), username, mac,deviceName,osVersion);
    }

    public static Observable<KukeResponseModel<RespLogin>> register(String userName, String password,
                                                                    String phone, String code){
        return RetrofitClient.getInstance().createService(LoginService.class).register(userName,password,phone,code);
    }

    public static Observable<KukeResponseModel<String>> sendSmsCode(String mobile){
        return RetrofitClient.getInstance().createService(LoginService.class).sendSmsCode(mobile);
    }

    public static Observable<KukeResponseModel<String>> reportDevice(ReqDeviceInfo info){
        return RetrofitClient.getInstance().createService(LoginService.class).reportDevice(info);
    }


}

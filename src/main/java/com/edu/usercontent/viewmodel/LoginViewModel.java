/*
 * Connects the login screen to the server and to local session storage. login returns the
 * repository's LiveData directly. saveLoginState hands the response to LoginSession. reportDevice
 * moves the device upload onto a background pool and marks it as uploaded only after the server
 * reports success.
 */
package com.edu.usercontent.viewmodel;

import androidx.lifecycle.LiveData;

import com.edu.framework.app.AppContext;
import com.edu.framework.base.mvvm.MvvmNoOpHelper;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.net.http.observer.EduObserver;
import com.edu.framework.net.http.observer.ObservableHelper;
import com.edu.framework.user2.UserCache;
import com.edu.framework.util.NetworkUtil;
import com.edu.usercontent.local.LoginSession;
import com.edu.usercontent.remote.LoginRepository;
import com.edu.usercontent.model.bean.ReqDeviceInfo;
import com.edu.usercontent.model.bean.RespLogin;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoginViewModel extends MvvmNoOpHelper {
    /**
     * One cached pool is shared by every call. It is only used to start device reports away from
     * the caller's thread.
     */
    private static final ExecutorService loadExecutor = Executors.newCachedThreadPool();

    private static volatile LoginViewModel instance;
    private final LoginRepository repository;
    private final LoginSession session;

    /**
     * The constructor is private, so instances come only from getInstance, which wires in the
     * shared repository and session singletons.
     */
    private LoginViewModel(LoginRepository repository, LoginSession session) {
        this.repository = repository;
        this.session = session;
    }

    public static LoginViewModel  getInstance() {
        if (instance == null) {
            synchronized (LoginViewModel.class) {
                if (instance == null) {
                    instance = new LoginViewModel(LoginRepository.getInstance(), LoginSession.getInstance());
                }
            }
        }
        return instance;
    }


    private void reportDeviceInfo(ReqDeviceInfo info){
        // With no network the report is simply skipped. Nothing is retried here, and the upload
        // flag keeps whatever value it had.
        if (NetworkUtil.isNetworkConnected(AppContext.getContext())){
            new ObservableHelper().subscribeOnIoObserveMain(
                    repository.reportDevice(info),
                    new EduObserver<String>() {
                        @Override
                        public void onSuccess(String data, long request_id) {
                            // Only success sets the flag. Failures fall through to the default
                            // EduObserver handling and leave it unchanged.
                            UserCache.getInstance().setUploadInfo(true);
                        }
                    });
        }
    }

    @Override
    public void noop(){
        super.noop();
    }

    public LiveData<KukeResponseModel<RespLogin>> login(String username, String password, String mac, String deviceName, String osVersion, boolean rememberme){
        return repository.login(username, password, mac, deviceName, osVersion, rememberme);
    }

    //将用户登录信息保存
    public void saveLoginState(String password, RespLogin respLogin, boolean clean, boolean rememberMe){
        session.saveLoginState(password, respLogin, clean, rememberMe);
    }


    public void reportDevice(ReqDeviceInfo info){
        // The call returns at once. The network check and the subscription then run on a pool
        // thread, and ObservableHelper takes care of the threading of the request itself.
        loadExecutor.execute(()->reportDeviceInfo(info));
    }
}

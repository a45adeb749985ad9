/*
 * Runs registration and SMS-code requests for the sign-up screen. Each public call creates a fresh
 * OneShotLiveData, passes it to a worker on a shared cached thread pool and returns it straight
 * away. The worker later fills it through pending(): with the server data on success, and with
 * null when the device is offline or the request fails. Failures also post the server's error
 * message on EventBus2 as a BusinessException. A successful SMS send posts a success message in
 * the same way.
 */
package com.edu.usercontent.viewmodel;

import androidx.lifecycle.LiveData;

import com.edu.framework.app.AppContext;
import com.edu.framework.ui.livedata.OneShotLiveData;
import com.edu.framework.base.mvvm.MvvmNoOpHelper;
import com.edu.framework.eventbus.BusinessException;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.net.http.exception.EduHttpException;
import com.edu.framework.net.http.observer.EduObserver;
import com.edu.framework.net.http.observer.ObservableHelper;
import com.edu.framework.util.NetworkUtil;
import com.edu.usercontent.local.LoginSession;
import com.edu.usercontent.remote.LoginRepository;
import com.edu.usercontent.model.bean.RespLogin;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RegisterViewModel extends MvvmNoOpHelper {
    private static final ExecutorService loadExecutor = Executors.newCachedThreadPool();

    /**
     * The singleton is created lazily with double-checked locking in getInstance, and volatile
     * keeps the published instance fully built.
     */
    private static volatile RegisterViewModel instance;
    private final LoginRepository repository;

    private RegisterViewModel(LoginRepository repository, LoginSession session) {
        this.repository = repository;
    }

    public static RegisterViewModel  getInstance() {
        if (instance == null) {
            synchronized (RegisterViewModel.class) {
                if (instance == null) {
                    instance = new RegisterViewModel(LoginRepository.getInstance(), LoginSession.getInstance());
                }
            }
        }
        return instance;
    }


    private void doRegister(String userName,String password,
                            String phone,String code,OneShotLiveData<RespLogin> liveData){
        // Being offline yields null without posting any event. A caller therefore receives the
        // same null value for offline and for server failure, and only a failure comes with a
        // message.
        if(NetworkUtil.isNetworkConnected(AppContext.getContext())){
            new ObservableHelper().subscribeOnIoObserveMain(repository.register(userName, password,
                            phone, code), new EduObserver<RespLogin>() {

                @Override
                public void onFailure(EduHttpException e) {
                    // The base failure handling runs first. The error text is then shown through
                    // the event bus, and null is delivered so the waiting observer is not left
                    // without an answer.
                    super.onFailure(e);
                    EventBus2.post(new BusinessException(e.getErrorMessage()));
                    liveData.pending(null);
                }

                @Override
                public void onSuccess(RespLogin respRegister, long request_id) {
                    // The server's registration response goes to the observer as it is, and no
                    // session state is saved here.
                    liveData.pending(respRegister);
                }
            });
        } else {
            liveData.pending(null);
        }
    }

    private void sendSmsCode(String mobile,OneShotLiveData<String> liveData){
        if(NetworkUtil.isNetworkConnected(AppContext.getContext())){
            new ObservableHelper().subscribeOnIoObserveMain(repository.sendSmsCode(mobile),
            new EduObserver<String>() {
                @Override
                public void onFailure(EduHttpException e) {
                    super.onFailure(e);
                    EventBus2.post(new BusinessException(e.getErrorMessage()));
                    liveData.pending(null);
                }

                @Override
                public void onSuccess(String respRegister, long request_id) {
                    // BusinessException is used here only to carry a message to whatever displays
                    // bus events, and in this case the message reports success.
                    EventBus2.post(new BusinessException("验证码发送成功！"));
                    liveData.pending(respRegister);
                }
            });
        } else {
            liveData.pending(null);
        }
    }

    @Override
    public void noop(){
        super.noop();
    }

    public LiveData<RespLogin> register(String userName,String password,String phone,
                                        String code){
        // A new LiveData is made for each call, so the results of separate registration attempts
        // never mix.
        OneShotLiveData<RespLogin> liveData = new OneShotLiveData<>();
        loadExecutor.execute(()->doRegister(userName, password,
                phone, code, liveData));
        // The LiveData is returned before the worker has run, so its value arrives later, once
        // pending() is called.
        return liveData;
    }

    public LiveData<String> requestSmsCode(String mobile){
        OneShotLiveData<String> liveData = new OneShotLiveData<>();
        // As with register, the check and the request start on the pool, and the result arrives in
        // the returned LiveData.
        loadExecutor.execute(()->sendSmsCode(mobile,liveData));
        return liveData;
    }

}

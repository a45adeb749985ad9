/*
 * Serves the online-course list and one course's online status from OnLineApi through a singleton.
 * Both getters create a OneShotLiveData, queue the load on one single-thread executor that lives
 * as long as the instance, and return the LiveData before the request completes, so loads start in
 * the order they were requested. No connectivity check runs before the request.
 */
package com.edu.jijiankuke.homepage.viewmodel;

import androidx.lifecycle.LiveData;

import com.edu.framework.app.AppContext;
import com.edu.framework.ui.livedata.OneShotLiveData;
import com.edu.framework.base.mvvm.MvvmNoOpHelper;
import com.edu.framework.net.http.exception.EduHttpException;
import com.edu.framework.net.http.observer.EduObserver;
import com.edu.framework.net.http.observer.ObservableHelper;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.fghomepage.model.http.bean.OnLineVo;
import com.edu.jijiankuke.api2.OnLineApi;
import com.edu.jijiankuke.task.repository.TaskClassRepository;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OnlineViewModel extends MvvmNoOpHelper {

  /**
   * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
   * fully built object.
   */
  private static volatile OnlineViewModel instance;
  private final OnLineApi onlineApi;
  /**
   * Owned by the singleton and never shut down, so tasks submitted by the two getters run one
   * after another on its single thread.
   */
  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  private OnlineViewModel(OnLineApi onlineApi, TaskClassRepository taskClassRepository) {
    this.onlineApi = onlineApi;
  }

  public static OnlineViewModel getInstance() {
    if (instance == null) {
      synchronized (OnlineViewModel.class) {
        if (instance == null) {
          instance = new OnlineViewModel(
              OnLineApi.getInstance(), TaskClassRepository.getInstance());
        }
      }
    }
    return instance;
  }

  /**
   * On failure it shows the server's error message as a toast and resolves with null; on success
   * it passes the list through unchanged.
   */
  private void loadOnlineList(int offset, int count, OneShotLiveData answer) {
    ObservableHelper observableHelper = new ObservableHelper();
    observableHelper.subscribeOnIoObserveMain(onlineApi.fetchOnLineList(offset, count),
        new EduObserver<List<OnLineVo>>() {

          @Override
          public void onFailure(EduHttpException e) {
            ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
            answer.pending(null);
          }

          @Override
          public void onSuccess(List<OnLineVo> liveCourseVos, long timestamps) {
            answer.pending(liveCourseVos);
          }
        });
  }

  /**
   * A success posts the returned flag, and failure posts FALSE with no toast.
   */
  private void loadOnlineStatus(long courseId, OneShotLiveData answer) {
    ObservableHelper observableHelper = new ObservableHelper();
    observableHelper.subscribeOnIoObserveMain(onlineApi.fetchOnLineStatus(courseId), new EduObserver<Boolean>() {

      @Override
      public void onFailure(EduHttpException e) {
        answer.pending(Boolean.FALSE);
      }

      @Override
      public void onSuccess(Boolean flag, long timestamps) {
        // Boolean.TRUE.equals maps a null flag to false, so observers only ever receive TRUE or
        // FALSE.
        answer.pending(Boolean.TRUE.equals(flag));
      }
    });
  }

  @Override
  public void noop() {
    super.noop();
  }

  public LiveData<List<OnLineVo>> getOnlineList(int offset) {
    // The raw OneShotLiveData type lets the untyped load methods post into it; the getter's
    // declared return type is what gives observers List<OnLineVo>.
    OneShotLiveData answer = new OneShotLiveData<>();
    // The page size is fixed at 20, and offset is passed through unchanged.
    executor.execute(() -> loadOnlineList(offset, 20, answer));
    return answer;
  }

  public LiveData<Boolean> getOnlineStatus(long courseId) {
    OneShotLiveData answer = new OneShotLiveData<>();
    executor.execute(() -> loadOnlineStatus(courseId, answer));
    return answer;
  }

}

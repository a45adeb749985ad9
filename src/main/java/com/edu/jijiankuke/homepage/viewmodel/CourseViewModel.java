/*
 * Serves course screens with trade results, course text, course categories, paged course lists and
 * study info, each fetched through one shared CourseCategoryApi. Every public getter creates a
 * fresh OneShotLiveData, runs the matching private load method on a short-lived single-thread
 * executor and returns the LiveData at once, so the value arrives later. Each load method first
 * checks connectivity. When offline it hands null to the LiveData without making a request;
 * otherwise it passes the API observable to ObservableHelper.subscribeOnIoObserveMain with an
 * EduObserver. On failure the observer shows the error message as a short toast and hands null,
 * and on success it hands the payload, so callers must treat null as no data.
 */
package com.edu.jijiankuke.homepage.viewmodel;

import com.edu.framework.app.AppContext;
import com.edu.framework.ui.livedata.OneShotLiveData;
import com.edu.framework.base.mvvm.MvvmNoOpHelper;
import com.edu.framework.net.http.exception.EduHttpException;
import com.edu.framework.net.http.observer.EduObserver;
import com.edu.framework.net.http.observer.ObservableHelper;
import com.edu.framework.model.http.bean.RespPageInfo;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.ToastUtil;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppCourseCategoryVo;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppCourseVo;
import com.edu.jijiankuke.fghomepage.model.http.bean.StudentStudyInfoDTO;
import com.edu.jijiankuke.fghomepage.model.http.bean.TradeResultVo;
import com.edu.jijiankuke.api2.CourseCategoryApi;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CourseViewModel extends MvvmNoOpHelper {

  /**
   * Lazily created shared instance; volatile so a thread that sees it non-null without taking the
   * lock also sees a fully constructed object.
   */
  private static volatile CourseViewModel instance;
  private final CourseCategoryApi courseApi;

  /**
   * Double-checked locking: the outer check skips the lock once the instance exists, and the inner
   * check inside the lock stops two racing threads from each constructing one.
   */
  public static CourseViewModel getInstance() {
    if (instance == null) {
      synchronized (CourseViewModel.class) {
        if (instance == null) {
          instance = new CourseViewModel(CourseCategoryApi.getInstance());
        }
      }
    }
    return instance;
  }

  /**
   * Private so getInstance is the only way to obtain an instance, and it always wires in
   * CourseCategoryApi.getInstance().
   */
  private CourseViewModel(CourseCategoryApi courseApi) {
    this.courseApi = courseApi;
  }

  /**
   * Parameter order here is paySuccess, tradeId, existBindPhone, which differs from
   * getTradeResult, so that getter reorders its arguments when it calls in.
   */
  private void loadTrade(final OneShotLiveData<TradeResultVo> answer,
      boolean paySuccess, String tradeId, boolean existBindPhone) {
    // Offline path: no request is made and no toast is shown, so a null result means either no
    // network or a failed request.
    if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
      answer.pending(null);
    } else {
      final ObservableHelper observableHelper = new ObservableHelper();
      observableHelper
          .subscribeOnIoObserveMain(
              courseApi.fetchTradeResult(paySuccess, tradeId, existBindPhone),
              new EduObserver<TradeResultVo>() {
                // The failure path both notifies the user and resolves the LiveData with null, so
                // an observer is never left waiting after an error.
                @Override
                public void onFailure(EduHttpException e) {
                  ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
                  answer.pending(null);
                }

                @Override
                public void onSuccess(TradeResultVo data, long timestamps) {
                  answer.pending(data);
                }
              });
    }
  }

  /**
   * Fetches text for a course and a picture type, with the same offline, failure and success
   * handling as loadTrade and a String payload.
   */
  private void loadStringResult(final OneShotLiveData<String> answer, String courseId,
      String picType) {
    if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
      answer.pending(null);
    } else {
      final ObservableHelper observableHelper = new ObservableHelper();
      observableHelper.subscribeOnIoObserveMain(courseApi.fetchCourseText(courseId, picType),
          new EduObserver<String>() {
            @Override
            public void onFailure(EduHttpException e) {
              ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
              answer.pending(null);
            }

            @Override
            public void onSuccess(String data, long timestamps) {
              answer.pending(data);
            }
          });
    }
  }

  /**
   * Takes no paging parameters; an empty list from the server is passed through as is, which keeps
   * it distinct from the null used for offline or failure.
   */
  private void loadCourseCategories(final OneShotLiveData<List<AppCourseCategoryVo>> answer) {
    if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
      answer.pending(null);
    } else {
      final ObservableHelper observableHelper = new ObservableHelper();
      observableHelper.subscribeOnIoObserveMain(
          courseApi.fetchCategories(), new EduObserver<List<AppCourseCategoryVo>>() {
            @Override
            public void onFailure(EduHttpException e) {
              ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
              answer.pending(null);
            }

            @Override
            public void onSuccess(List<AppCourseCategoryVo> data, long timestamps) {
              answer.pending(data);
            }
          });
    }
  }

  /**
   * 获取课程列表
   */
  private void loadCourses(final OneShotLiveData<RespPageInfo<AppCourseVo>> answer,
      Integer pageNo,
      Integer pageSize, String genreCode, String serviceCode) {
    // pageNo, pageSize, genreCode and serviceCode reach fetchCoursePage unchanged; nothing here
    // checks them, so null values are forwarded as they are.
    if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
      answer.pending(null);
    } else {
      final ObservableHelper observableHelper = new ObservableHelper();
      observableHelper.subscribeOnIoObserveMain(
          courseApi.fetchCoursePage(pageNo, pageSize, genreCode, serviceCode),
          new EduObserver<RespPageInfo<AppCourseVo>>() {
            @Override
            public void onFailure(EduHttpException e) {
              ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
              answer.pending(null);
            }

            @Override
            public void onSuccess(RespPageInfo<AppCourseVo> data, long timestamps) {
              answer.pending(data);
            }
          });
    }
  }

  /**
   * 获取课程学习信息
   */
  private void loadStudyInfo(final OneShotLiveData<List<StudentStudyInfoDTO>> answer) {
    // Delivers the same List<StudentStudyInfoDTO> type as loadStudentStudyInfo but calls a
    // different endpoint: fetchStudyInfo here, fetchStudyInfoList there.
    if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
      answer.pending(null);
    } else {
      final ObservableHelper observableHelper = new ObservableHelper();
      observableHelper.subscribeOnIoObserveMain(
          courseApi.fetchStudyInfo(), new EduObserver<List<StudentStudyInfoDTO>>() {
            @Override
            public void onFailure(EduHttpException e) {
              ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
              answer.pending(null);
            }

            @Override
            public void onSuccess(List<StudentStudyInfoDTO> data, long timestamps) {
              answer.pending(data);
            }
          });
    }
  }

  /**
   * Uses fetchStudyInfoList; otherwise its flow matches loadStudyInfo step for step.
   */
  private void loadStudentStudyInfo(
      final OneShotLiveData<List<StudentStudyInfoDTO>> answer) {
    if (!NetworkUtil.isNetworkConnected(AppContext.getContext())) {
      answer.pending(null);
    } else {
      final ObservableHelper observableHelper = new ObservableHelper();
      observableHelper.subscribeOnIoObserveMain(
          courseApi.fetchStudyInfoList(),
          new EduObserver<List<StudentStudyInfoDTO>>() {
            @Override
            public void onFailure(EduHttpException e) {
              ToastUtil.showShortToastWithContext(AppContext.getContext(), e.getErrorMessage());
              answer.pending(null);
            }

            @Override
            public void onSuccess(List<StudentStudyInfoDTO> data, long timestamps) {
              answer.pending(data);
            }
          });
    }
  }

  @Override
  public void noop() {
    super.noop();
  }

  /**
   * The LiveData is created before the task is submitted, so the lambda and the caller share one
   * object; the caller can observe it right away and gets the value whenever loadTrade resolves
   * it.
   */
  public OneShotLiveData<TradeResultVo> getTradeResult(boolean paySuccess, boolean existBindPhone,
      String tradeId) {
    OneShotLiveData<TradeResultVo> answer = new OneShotLiveData<>();
    // Each call gets its own single-thread executor. The task only starts the subscription, and
    // shutdown() right after execute still lets that queued task run while refusing further tasks,
    // so the thread ends once the task finishes.
    ExecutorService executor = Executors.newSingleThreadExecutor();
    executor
        .execute(() -> {
          loadTrade(answer, paySuccess, tradeId, existBindPhone);
        });
    executor.shutdown();
    return answer;
  }

  /**
   * Same executor pattern as getTradeResult, resolving with the course text or null.
   */
  public OneShotLiveData<String> getStringResult(String courseId, String picType) {
    OneShotLiveData<String> answer = new OneShotLiveData<>();
    ExecutorService executor = Executors.newSingleThreadExecutor();
    executor
        .execute(() -> {
          loadStringResult(answer, courseId, picType);
        });
    executor.shutdown();
    return answer;
  }

  /**
   * Same executor pattern, resolving with the category list or null.
   */
  public OneShotLiveData<List<AppCourseCategoryVo>> getCourseCategories() {
    OneShotLiveData<List<AppCourseCategoryVo>> answer = new OneShotLiveData<>();
    ExecutorService executor = Executors.newSingleThreadExecutor();
    executor
        .execute(() -> {
          loadCourseCategories(answer);
        });
    executor.shutdown();
    return answer;
  }

  /**
   * pageNo is passed straight through: no conversion from page number to row offset happens here,
   * unlike the paging in TaskRepository.
   */
  public OneShotLiveData<RespPageInfo<AppCourseVo>> getCourses(Integer pageNo, Integer pageSize,
      String genreCode, String serviceCode) {
    OneShotLiveData<RespPageInfo<AppCourseVo>> answer = new OneShotLiveData<>();
    ExecutorService executor = Executors.newSingleThreadExecutor();
    executor
        .execute(() -> {
          loadCourses(answer, pageNo, pageSize, genreCode, serviceCode);
        });
    executor.shutdown();
    return answer;
  }

  public OneShotLiveData<List<StudentStudyInfoDTO>> getStudyInfo() {
    OneShotLiveData<List<StudentStudyInfoDTO>> answer = new OneShotLiveData<>();
    ExecutorService executor = Executors.newSingleThreadExecutor();
    executor
        .execute(() -> {
          loadStudyInfo(answer);
        });
    executor.shutdown();
    return answer;
  }

  /**
   * Same executor pattern, backed by loadStudentStudyInfo.
   */
  public OneShotLiveData<List<StudentStudyInfoDTO>> getStudentStudyInfo() {
    OneShotLiveData<List<StudentStudyInfoDTO>> answer = new OneShotLiveData<>();
    ExecutorService executor = Executors.newSingleThreadExecutor();
    executor
        .execute(() -> {
          loadStudentStudyInfo(answer);
        });
    executor.shutdown();
    return answer;
  }

}

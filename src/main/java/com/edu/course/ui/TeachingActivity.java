/*
 * Shows the items of one class task, such as learning content, group tasks and materials, and
 * sends each tap to the page or action that suits the item's type. initView2 reads the task from
 * the intent extras and sets the title by task type. It then asks CourseVM to load the list, and
 * onTaskListLoaded fills HomeworkAdapter with the result. onItemChildClick picks a branch from the
 * tapped child view and the item's homework or material type. Favourite changes show a loading
 * dialog and observe the LiveData that CourseVM returns, then patch favFlag in place or reload the
 * list. Audio playback shares audioPlayer, audioDialog, homeworkData, clickedPosition and
 * playStartTime between playAudioData and the player callbacks, and recordAudioProgress saves the
 * listening time when playback pauses or stops.
 */
package com.edu.course.ui;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.edu.course.BuildConstants;
import com.edu.course.DrawableIds;
import com.edu.course.LayoutIds;
import com.edu.course.StringResources;
import com.edu.course.ViewIds;
import com.edu.course.databinding.FragmentCourseBinding;
import com.edu.course.task.repository.TaskRepository;
import com.edu.course.ui.audio.AudioProgressDialog;
import com.edu.course.ui.homework.HomeworkAdapter;
import com.edu.course.vm.CourseVM;
import com.edu.course.vm.CourseVMFactory;
import com.edu.framework.base.mvvm.BaseMVVMActivity;
import com.edu.framework.db.data.task.HomeworkContentData;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.group.GroupMemberEntity;
import com.edu.framework.db.entity.task.HomeworkContentEntity;
import com.edu.framework.db.entity.task.TaskClassEntity;
import com.edu.framework.download.UrlResolver;
import com.edu.framework.download.callback.DownloadProgressListener;
import com.edu.framework.download.task.image.CacheDownloader;
import com.edu.framework.download.task.image.DownloadCache;
import com.edu.framework.player.AudioPlayer;
import com.edu.framework.player.PlayerControl;
import com.edu.framework.player.PlayerListener;
import com.edu.framework.support.annotation.ClickDebounce;
import com.edu.framework.ui.LookImageActivity;
import com.edu.framework.ui.VideoPlayActivity;
import com.edu.framework.ui.WebViewActivity;
import com.edu.framework.upload.data.UploadRepository;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.SignInCache;
import com.edu.framework.util.ClickThrottle;
import com.edu.framework.util.DeviceUtil;
import com.edu.framework.util.DocumentOpener;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.NetworkUtil;
import com.edu.framework.util.ToastUtil;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.util.List;

/**
 * Registered as the adapter's child click listener in initData, so taps on item sub-views arrive
 * in onItemChildClick.
 */
public class TeachingActivity extends BaseMVVMActivity<FragmentCourseBinding, CourseVM> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Built in initData with no data; its rows are later replaced through setNewData or changed in
     * place and redrawn with notifyItemChanged.
     */
    protected HomeworkAdapter contentAdapter;
    /**
     * Made visible by onTaskListLoaded when the loaded list is null or empty.
     */
    protected TextView noDataView;
    /**
     * Starts with stackFromEnd false and is switched to true once by the global layout listener
     * when the content is taller than the screen.
     */
    private LinearLayoutManager layoutManager;

    private String taskName;  // 任务名称
    private String taskId;  // 任务id
    /**
     * Copied from taskClassEntity. It keeps the int default 0 (the in-class path) when no task
     * entity was passed. The code also handles 3, which hides the title image and sets lookType 2
     * for the viewers.
     */
    private int taskType;  // 任务类型：0-上课，1-上课前，2-下课后
    private String teacherId;  // 教师id
    private String teacherName;  // 教师名称
    private String teacherProfile;  // 教师头像
    protected String courseId;  // 课程id
    private AudioProgressDialog audioDialog; // 音频播放页面
    private AudioPlayer audioPlayer;  // 音频播放

    /**
     * Set in the player's onPrepared; recordAudioProgress subtracts it from the end time.
     */
    private long playStartTime;  // 播放音频的开始时间（截至毫秒）
    private long playEndTime;  // 播放音频的结束时间（截至毫秒）
    /**
     * Set together with homeworkData before the player loads, so the stop callback redraws the row
     * that was tapped.
     */
    private int clickedPosition; // 当前点击的位置
    /**
     * Shared with the player callbacks, which read its material name and ids; it holds the last
     * audio item passed to playAudioData.
     */
    private HomeworkContentData homeworkData;  // 当前点击的item
    /**
     * Chooses the glId source in openWebPage and whether chat input is shown. It is also forwarded
     * to the bill flow page.
     */
    private  boolean isTeaching;  //是否跳转教学
    /**
     * True unless answerTimeFlag is exactly "2"; a null flag also gives true.
     */
    private boolean isCountDown; // 是否需要倒计时
    private long endTime;   // 任务结束时间
    private long startTime;   // 作答开始时间
    private int answerState;  //作答状态
    private int passCorrectPercent;  //通过率
    /**
     * Null when the taskClass extra is missing. It is passed to queryHomework on resume and after
     * favourite changes, and it supplies hwId for in-class web pages.
     */
    private TaskClassEntity taskClassEntity;  //上课环节的信息

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A second tap within 500 ms of the last one is dropped, so quick double taps cannot open
        // two pages or send two requests.
        if (!ClickThrottle.isIntervalElapsed(500)) {
            return;
        }
        HomeworkContentData data = (HomeworkContentData) adapter.getData().get(position);
        int id = view.getId();
        // Row tap: homework type 8 opens the group flow, type 7 opens learning content, and
        // otherwise material type 9 plays audio. Any other combination does nothing.
        if (id == ViewIds.view) {
            // 若任务为分组任务，则跳转到“提交票据”模块，否则进入相应的作业页面
            int taskType = data.homework.type;
            if (8 == taskType) {//分组任务
                openGroupHomework(data);
            } else if (7 == taskType) {//学习内容
                openLearnContent(view, data);
            } else if (9 == data.material.type) {//音频资源
                playAudioData(data, position);
            }
        } else if (id == ViewIds.imgMsgPic) {//学习资料
            // This reads the field taskType, not the local at 101, which is scoped to the first
            // branch. Only in-class tasks report the material as read.
            if (taskType == 0) {
                markMessageRead(data.material.serverId, data.material.type, courseId); // 标记已读状态
            }
            int type = data.material.type;
            // Web pages need a connection. The view is reported before the page opens, and when
            // offline only a toast is shown.
            if (5 == type) {//网页
                if (NetworkUtil.isNetworkConnected(context)) {
                    reportViewed(data);
                    openWebPage(data);
                } else {
                    ToastUtil.showShortToastWithContext(context, "请连接有效网络");
                }
            } else if (2 == type) {//视频资源
                openVideoPage(data);
            } else if (1 == type || 6 == type) {//图片
                openImagePage(data);
            } else if (3 == type) {//文档资料
                openDocument(data);
            }
        } else if (id == ViewIds.imgMsgFavourite) {//收藏
            toggleFavourite(data);
        }
    }

    /*收藏或者取消收藏*/
    private void toggleFavourite(HomeworkContentData data) {
        HomeworkContentEntity homeworkContentEntity = data.homework;
        // Type 7 rows keep their favourite flag on the homework entity, and other rows keep it on
        // the material. A flag of 0 means not favourited, so any other value leads to cancelling.
        if (7 == homeworkContentEntity.type) {
            // 任务
            if (homeworkContentEntity.favFlag == 0) {//未收藏
                addFavouriteTask(data);
            } else {//已收藏
                cancelFavourite(data);
            }
        } else {
            if (data.material.favFlag == 0) {
                addFavouriteMaterial(data);
            } else {
                cancelFavourite(data);
            }
        }
    }

    /**
     * 打开任务内容
     */
    private void openLearnContent(View view, HomeworkContentData data) {
        // The view stays disabled until openContent or openResultPage enables it again, so the
        // same item cannot be opened twice while the submit is pending.
        setViewEnabled(view, false);

        if (taskType == 0) {
            markReadState(data.homework.content, courseId); // 更新任务“已读”状态
        }
        // openContent runs when submitResult emits, whatever the Boolean value is. A new observer
        // is added to submitResult on each call.
        viewModel.submitHomework(data.homework.content, taskType, courseId);
        // 监听领取作业任务完成状态
        viewModel.submitResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                openContent(view, data.homework);
            }
        });
    }

    /*分组任务的打开方式*/
    private void openGroupHomework(HomeworkContentData data) {
        // Group tasks are refused on devices that DeviceUtil does not report as tablets.
        if (!DeviceUtil.isTablet(this)) {
            ToastUtil.showShortToastWithContext(this, "抱歉，当前设备不能使用分组任务");
            return;
        }
        // 教师分组
        GroupMemberEntity groupMemberEntity = EduDatabase.getSingleton().groupMemberDao().findByServerId(BaseCache.create().getUserId());
        // Continues only when the current user exists in the local group member table and has a
        // group id. homework.id is passed on as the second argument to openBillFlow.
        if (groupMemberEntity != null && groupMemberEntity.groupId != null) {//查询分组成员数据，并且成员的组id不为空
            openBillFlow(data.homework, data.homework.id);
        } else {
            ToastUtil.showShortToastWithContext(context, "教师未分组");
        }
    }

    /*收藏任务*/
    private void addFavouriteTask(HomeworkContentData data) {
        // The loading dialog is dismissed in onAddFavouriteCompleted when the LiveData emits.
        showLoadingDialog("正在努力收藏中...");
        viewModel.saveExerciseGroupFavorite(courseId, data.homework.content, taskType).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onAddFavouriteCompleted(aBoolean);
            }
        });
    }

    /*收藏素材*/
    private void addFavouriteMaterial(HomeworkContentData data) {
        showLoadingDialog("正在努力收藏中...");
        // On success only the matching rows are patched, while task favourites reload the whole
        // list.
        viewModel.saveResourceFavorite(courseId, data.material.serverId, taskType, data.material.type)
                .observe(this, aBoolean -> onAddMaterialFavouriteCompleted(data, aBoolean));
    }

    /*取消收藏*/
    private void cancelFavourite(HomeworkContentData data) {
        showLoadingDialog("正在努力取消收藏中...");
        int type = data.homework.type;
        // The id sent for cancelling depends on type: type 7 sends homework.content, and any other
        // type sends material.serverId.
        String serverId = 7 == type ? data.homework.content : data.material.serverId;
        viewModel.cancelCollection(courseId, serverId, type).observe(this, aBoolean -> onCancelFavouriteCompleted(data, aBoolean));
    }

    private void markMessageRead(String serverId, int type, String courseId) {
        // Observing starts the status check; the emitted value is not used here.
        viewModel.checkResourceStatus(serverId, type, courseId).observe(this, aBoolean -> {
        });
    }

    private void markReadState(String sendId, String courseId) {
        // Same pattern as markMessageRead. It sends the task type from the field together with the
        // content id.
        viewModel.updateStatus(sendId, taskType, courseId).observe(this, aBoolean -> {
        });
    }

    /*收藏任务完成*/
    private void onAddFavouriteCompleted(Boolean isSuccess) {
        // Closes the dialog opened by addFavouriteTask before reporting the result.
        dismissDialog();
        onFavouriteChanged(isSuccess);
    }

    /*收藏素材*/
    private void onAddMaterialFavouriteCompleted(HomeworkContentData data, Boolean aBoolean) {
        dismissDialog();
        applyFavouriteResult(data, aBoolean);
    }

    private void applyFavouriteResult(HomeworkContentData data, boolean isSuccess) {
        if (isSuccess) {
            ToastUtil.showShortToastWithContext(context, "收藏成功");
            List<HomeworkContentData> list = contentAdapter.getData();
            // Returns early on an empty list, after the success toast has already been shown.
            if (list == null || list.size() == 0) return;
            for (int i = 0; i < list.size(); i++) {
                // Matches rows whose homework.content equals the tapped material's serverId. Every
                // match gets favFlag 1 and is redrawn, so two rows for the same material both
                // change.
                if (data.material.serverId.equals(list.get(i).homework.content)) {
                    list.get(i).material.favFlag = 1;
                    contentAdapter.notifyItemChanged(i);
                }
            }
        } else {
            ToastUtil.showShortToastWithContext(context, "收藏失败，请检查网络");
        }
    }

    /*取消收藏完成*/
    private void onCancelFavouriteCompleted(HomeworkContentData data, Boolean aBoolean) {
        dismissDialog();
        cancelFavouriteResult(data, aBoolean);
    }

    private void cancelFavouriteResult(HomeworkContentData data, boolean isSuccess) {
        if (isSuccess) {
            ToastUtil.showShortToastWithContext(context, "取消收藏成功");
            int type = data.homework.type;
            // Cancelling a task favourite reloads the list from queryHomework. Cancelling a
            // material clears favFlag on each matching row in place, in the same way as
            // applyFavouriteResult.
            if (7 == type) {
                // 任务
                contentAdapter.setNewData(viewModel.queryHomework(taskClassEntity));
            } else {
                List<HomeworkContentData> list = contentAdapter.getData();
                if (list == null || list.size() == 0) return;
                for (int i = 0; i < list.size(); i++) {
                    if (data.material.serverId.equals(list.get(i).homework.content)) {
                        list.get(i).material.favFlag = 0;
                        contentAdapter.notifyItemChanged(i);
                    }
                }
            }
        } else {
            ToastUtil.showShortToastWithContext(context, "取消收藏失败，请检查网络");
        }
    }

    /**
     * Used only for task favourites: on success the list is rebuilt from queryHomework rather than
     * patched row by row.
     */
    private void onFavouriteChanged(boolean isSuccess) {
        if (isSuccess) {
            ToastUtil.showShortToastWithContext(context, "收藏成功");
            // 任务
            contentAdapter.setNewData(viewModel.queryHomework(taskClassEntity));
        } else {
            ToastUtil.showShortToastWithContext(context, "收藏失败，请检查网络");
        }
    }

    /*播放音频*/
    private void playAudioData(HomeworkContentData data, int position) {
        // Missing data, a missing material or empty content path stops here with a toast.
        if (data == null || data.material == null || TextUtils.isEmpty(data.material.content)) {
            ToastUtil.showShortToastWithContext(context, "音频文件不存在");
            return;
        }
        // Stored before the player is created so that every callback refers to this item.
        clickedPosition = position;
        homeworkData = data;
        initAudioPlayer();
        File cacheFile = CacheDownloader.cacheFile(data.material.content);
        // When no cached file exists, a background download starts for later taps while the audio
        // streams now from the resolved URL. Otherwise the cached file plays with an empty URL.
        if (!cacheFile.exists()) {
            CacheDownloader.downloadIfAbsent(data.material.content, new DownloadProgressListener(context, data.material.content, false) {
                @Override
                public void onFinish(File file, Progress progress) {
                    super.onFinish(file, progress);
                }
            });
            String url = UrlResolver.resolveUrl(data.material.content);
            playAudio(null, url);
        } else {
            playAudio(cacheFile, "");
        }

    }

    /*初始化音频播放*/
    private void initAudioPlayer() {
        // The player is created once and reused. Its callbacks read the fields each time they run,
        // so they act on whatever item was played last.
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer();
            audioPlayer.setListener(new PlayerListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // 隐藏音频播放页面
                    if (audioDialog != null && audioDialog.isShowing()) {
                        audioDialog.dismiss();
                        audioDialog.stopPlayback();
                    }
                }

                @Override
                public void onError(MediaPlayer mp, int what, int extra) {
                }
            });

            audioPlayer.setControl(new PlayerControl() {
                @Override
                public void onPrepared() {
                    // Marks the start of the listening time used by recordAudioProgress.
                    playStartTime = System.currentTimeMillis();
                    LogUtils.logDebug("音频暂停prepared");
                }

                @Override
                public void reset() {
                }

                @Override
                public void pause() {
                    // Each pause records the time listened so far, then resets the dialog's play
                    // button.
                    recordAudioProgress(homeworkData);
                    LogUtils.logDebug("音频暂停pause");
                    if (audioDialog != null) {
                        audioDialog.resetPlayButton();
                    }

                }

                @Override
                public void start() {
                    LogUtils.logDebug("音频暂停start");
                    // The dialog is shown only once it exists; playAudio creates it right after
                    // the first load.
                    if (audioDialog != null) {
                        audioDialog.startPlayback(audioPlayer, homeworkData.material.name);
                        audioDialog.show();
                    }

                }

                @Override
                public void stop() {
                    LogUtils.logDebug("音频暂停stop");
                    // Stopping records the time listened, marks the item read in memory and
                    // redraws the clicked row.
                    recordAudioProgress(homeworkData);
                    //改变已读状态
                    homeworkData.homework.readFlag = 1;
                    contentAdapter.notifyItemChanged(clickedPosition);

                }
            });
        }
    }

    private void playAudio(File file, String url) {
        try {
            if (audioPlayer != null) {
                // Any exception while loading is logged and swallowed, so a bad file or URL leaves
                // the page open with no dialog change.
                audioPlayer.load(file, url);
                // The dialog is built once and reused for later tracks; its dismiss listener stops
                // the player.
                if (audioDialog == null) {
                    audioDialog = new AudioProgressDialog(context);
                    audioDialog.setOnDismissListener(dialog -> onAudioDialogDismiss(dialog));
                }
            }
        } catch (Exception e) {
            Log.e("TeachingActivity", "playAudio: load failed", e);
        }
    }

    private void onAudioDialogDismiss(DialogInterface dialog) {
        // Closing the dialog stops the dialog's playback and the player.
        audioDialog.stopPlayback();
        audioPlayer.stop();
    }

    /*打开网页*/
    private void openWebPage(HomeworkContentData data) {
        Bundle bundle = new Bundle();
        String userId = BaseCache.create().getUserId();
        String sendId = "";
        // Chooses the glId: the sign-in glId when teaching, taskClassEntity.hwId for in-class
        // tasks (which needs a non-null entity), or the item's homeworkId for before or after
        // class tasks.
        if (isTeaching) {
            sendId = SignInCache.getInstance().getGlId();
        } else {
            if (taskType == 0) {//上课环节
                sendId = taskClassEntity.hwId;
            } else {//任务信息，课前，课后
                sendId = data.homework.homeworkId;
            }

        }
        // The query string is appended directly to the content path, so path P becomes
        // P?userId=U&glId=G&resId=R&sendTime=T.
        bundle.putString("url", data.material.content + "?userId=" + userId + "&glId=" + sendId + "&resId=" + data.material.serverId + "&sendTime=" + data.homework.sendTime);
        bundle.putString("homeContentId", data.homework.id);
        bundle.putString("materialId", data.material.serverId);
        bundle.putString("homeworkId", data.homework.homeworkId);
        bundle.putLong("sendTime", data.homework.sendTime);
        startActivityWithBundle(WebViewActivity.class, bundle);
    }

    /*下载并打开文档*/
    private void openDocument(HomeworkContentData item) {
        // The item is marked read before the download begins, so it counts as read even if the
        // download never finishes.
        markHomeworkRead(item);

        DownloadCache.download(item.material.content, new DownloadProgressListener(context, item.material.content) {
            @Override
            public void onFinish(final File file, final Progress progress) {
                super.onFinish(file, progress);
                // Task type 3 opens with look type 2, and every other type uses 1; the image and
                // video viewers follow the same rule.
                int lookType = 3 == taskType ? 2 : 1;
                DocumentOpener.openPdf(context, file, item.homework.homeworkId, item.material.serverId, item.homework.sendTime,
                        true, "", "", lookType);
            }
        });
    }

    /* 打开图片 */
    private void openImagePage(HomeworkContentData data) {
        // A missing material or empty path shows a toast and opens nothing.
        if (data.material == null|| TextUtils.isEmpty(data.material.content)){
            ToastUtil.showShortToastWithContext(context, "图片不存在");
            return;
        }

        markHomeworkRead(data);
        Bundle bundle = new Bundle();
        // A single content string goes under the imgList key.
        bundle.putSerializable("imgList", data.material.content);
        bundle.putString("homeworkId", data.homework.homeworkId);
        bundle.putString("materialId", data.material.serverId);
        bundle.putLong("sendTime", data.homework.sendTime);
        bundle.putBoolean("saveBehavior", true);
        bundle.putString("courseId", "");
        bundle.putString("kpId", "");
        int lookType = 3 == taskType ? 2 : 1;
        bundle.putInt("type", lookType);
        startActivityWithBundle(LookImageActivity.class, bundle);
    }


    private void markHomeworkRead(HomeworkContentData data) {
        // Skipped when there is no homework entity or its id is empty.
        if (data.homework != null && !TextUtils.isEmpty(data.homework.id)) {
            UploadRepository.getInstance().updateReadFlag(data.homework.id);
        }
    }

    /* 打开视频 */
    private void openVideoPage(HomeworkContentData data) {
        Bundle bundle = new Bundle();
        bundle.putString("homeContentId", data.homework.id);
        bundle.putString("path", data.material.content);
        bundle.putString("name", data.material.name);
        bundle.putString("materialId", data.material.serverId);
        bundle.putString("homeworkId", data.homework.homeworkId);
        bundle.putLong("sendTime", data.homework.sendTime);
        bundle.putBoolean("saveBehavior", true);
        bundle.putString("courseId", "");
        bundle.putString("kpId", "");
        // Same look type rule as openDocument: 2 for task type 3, otherwise 1.
        int lookType = 3 == taskType ? 2 : 1;
        bundle.putInt("type", lookType);
        startActivityWithBundle(VideoPlayActivity.class, bundle);
    }

    /*阅读资料*/
    private void reportViewed(HomeworkContentData data) {
        // Observing sends the view report; the result is ignored.
        viewModel.reportGameBehavior(data.material.serverId, data.homework.homeworkId, data.homework.sendTime).observe(this, aBoolean -> {
        });
    }

    /*网络连接加载数据*/
    private void loadTaskList(TaskClassEntity clazz, String courseId) {
        // Starts the load, then observes homeworkList so that onTaskListLoaded fills the adapter
        // and dismisses the dialog.
        viewModel.loadHomework(clazz, courseId);
        loadCourses();
        viewModel.homeworkList.observe(this, list -> onTaskListLoaded(list));
    }

    /*数据加载完成*/
    private void onTaskListLoaded(List list) {
        dismissDialog();
        // A non-empty list replaces the adapter data. An empty or null list shows the no-data
        // view, with a toast only when offline.
        if (null != list && list.size() > 0) {
            contentAdapter.setNewData(list);

        } else {
            if (!NetworkUtil.isNetworkConnected(context)) {
                ToastUtil.showShortToastWithContext(context, "请连接网络下载数据！");
            }
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getVariableId() {
        return BuildConstants.VALUE;
    }

    @Override
    protected void initData(Bundle bundle) {
        // The adapter starts empty and is filled when homeworkList emits.
        contentAdapter = new HomeworkAdapter(null);
        contentAdapter.setOnItemChildClickListener(this);
        binding.rvTeaching.setAdapter(contentAdapter);
        // The back button and title info both go to onViewClicked, which tells them apart by view
        // id.
        binding.itemTitleLayout.imgBack.setOnClickListener(this::onViewClicked);
        binding.itemTitleLayout.tvTitleInfo.setOnClickListener(this::onViewClicked);

        noDataView = findViewById(ViewIds.tvNoneData);
        layoutManager = new LinearLayoutManager(this);

        // Items stack from the top at first, so a short list sits under the title.
        layoutManager.setStackFromEnd(false);
        // 关闭默认效果
        ((SimpleItemAnimator) binding.rvTeaching.getItemAnimator()).setSupportsChangeAnimations(false);

        binding.rvTeaching.setLayoutManager(layoutManager);
        binding.rvTeaching.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // After each layout the listener compares the last fully visible position with the
                // last index. With 10 items and position 6 fully visible, 6 < 9 holds, so the list
                // switches to stacking from the bottom. With an empty list it compares -1 < -1,
                // which is false, so the listener stays.
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();//当前屏幕完整的最后item
                // 内容超过一屏时，改为从底部堆叠并移除监听
                boolean haveMore =  (lastVisibleItemPosition < contentAdapter.getItemCount() - 1);
                if (haveMore) {
                    LogUtils.logDebugWithTag("TeachingActivity", "超过一屏幕，移除啦");
                     // Removing the listener makes the switch happen at most once.
                     binding.rvTeaching.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    layoutManager.setStackFromEnd(true);
                }
            }
        });


    }


    @Override
    public void initView2() {
        // Without extras every field keeps its default, so taskType stays 0 and nothing is loaded.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            taskName = bundle.getString("taskName");
            teacherId = bundle.getString("teacherId");
            teacherName = bundle.getString("teacherName");
            teacherProfile = bundle.getString("teacherProfile");
            isTeaching = bundle.getBoolean("isTeaching", false);
            courseId = bundle.getString("courseId");
            taskClassEntity = (TaskClassEntity) bundle.getSerializable("taskClass");

            if (null != taskClassEntity) {
                taskId = taskClassEntity.taskId;
                taskType = taskClassEntity.taskType;
                endTime = taskClassEntity.endTime;
                answerState = taskClassEntity.answerState;
                passCorrectPercent = taskClassEntity.passCorrectPercent;
                startTime = taskClassEntity.startTime;
                // answerTimeFlag "2" turns the answer countdown off.
                isCountDown = !"2".equals(taskClassEntity.answerTimeFlag);

                // The list is loaded only when a task entity was passed.
                loadTaskList(taskClassEntity,courseId);
            }
            LogUtils.logDebug("answerState== " + answerState);
        }
        // Needs contentAdapter from initData. Teacher info is set even when the extras were
        // missing, in which case the values are null.
        contentAdapter.setUserInfo(teacherName, teacherProfile);
        binding.itemTitleLayout.tvTitleName.setText(taskName);
        // 根据任务类型，设置背景和标题
        if (1 == taskType) {//课前
            binding.imgClassTitle.setImageResource(DrawableIds.ic_before_class_title_bg);
            // 替换成留言
            binding.itemTitleLayout.tvTitleInfo.setText(StringResources.task_leave_msg);
        } else if (0 == taskType) {//上课
            binding.imgClassTitle.setImageResource(DrawableIds.ic_in_class_title_bg);
            // 替换成讨论
            binding.itemTitleLayout.tvTitleInfo.setText(StringResources.task_discuss);
        } else if (2 == taskType) {//课后
            binding.imgClassTitle.setImageResource(DrawableIds.ic_after_class_title_bg);
            // 替换成留言
            binding.itemTitleLayout.tvTitleInfo.setText(StringResources.task_leave_msg);
        } else if (3 == taskType) {
            binding.imgClassTitle.setVisibility(View.GONE);
            // 替换成留言
            binding.itemTitleLayout.tvTitleInfo.setText(StringResources.task_leave_msg);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback when the page leaves the foreground. onDestroy releases the player.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
            LogUtils.logDebugWithTag("TeachingActivity", "onPause: 暂停音频播放");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume is skipped because loadTaskList already fills the list. Later resumes
        // rebuild it from queryHomework, so rows pick up state saved while another page was open.
        if (hasResumed) {
            Log.d("TeachingActivity", "onResume: "+hasResumed);
            contentAdapter.setNewData(viewModel.queryHomework(taskClassEntity));
        }
        hasResumed = true;
    }

    /**
     * False until the first onResume finishes.
     */
    private boolean hasResumed = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /*销毁音频播放，防止音频继续播放*/
        if (audioDialog != null && audioDialog.isShowing()) {
            audioDialog.dismiss();
        }

        if (audioPlayer != null) {
            // Frees the player once the page is destroyed.
            audioPlayer.release();
            LogUtils.logDebugWithTag("TeachingActivity", "onDestroy: 销毁音频播放");
        }
    }


    /*记录播放音频时长*/
    private void recordAudioProgress(HomeworkContentData homeworkData) {
        // 播放时长
        playEndTime = System.currentTimeMillis();
        // Whole seconds listened, with the remainder cut off: a start of 10,000 ms and an end of
        // 72,500 ms give 62.
        int durationTime = (int) ((playEndTime - playStartTime) / 1000);
        LogUtils.logDebugWithTag("TeachingActivity", "audio--endTime：" + endTime + " &&& durationTime：" + durationTime);
        // Only items with a non-empty homework id update the read flag and save the listening
        // record.
        if (!TextUtils.isEmpty(homeworkData.homework.id)) {
            // 更新已读状态并保存用户行为
            LogUtils.logDebugWithTag("TeachingActivity", "更新已读状态、用户行为数据");
            UploadRepository.getInstance().updateReadFlag(homeworkData.homework.id);
            UploadRepository.getInstance().saveUserBehavior(homeworkData.homework.homeworkId,
                    homeworkData.material.serverId,
                    homeworkData.homework.sendTime,
                    playStartTime,
                    playEndTime, durationTime, "", "", 1);
        }
    }


    /*点击事件*/
    @ClickDebounce()
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // Back closes the page. Title info opens class chat for in-class tasks and the message
        // board for other task types.
        if (viewId == ViewIds.imgBack) {//返回
            finish();
        } else if (viewId == ViewIds.tvTitleInfo) { //留言
            if (taskType == 0) {//上课环节
                // Chat input is enabled only when the page was opened for teaching.
                if (isTeaching) {
                    ARouter.getInstance().build("/message/ClassChatActivity").withString("taskId", taskId).withBoolean("showInput", true).navigation();
                } else {
                    ARouter.getInstance().build("/message/ClassChatActivity").withString("taskId", taskId).withBoolean("showInput", false).navigation();
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("taskName", taskName);
                bundle.putString("teacherId", teacherId);
                bundle.putString("teacherName", teacherName);

                // sendId comes from the first row's homeworkId and is left out when the list is
                // empty.
                if (contentAdapter != null && contentAdapter.getData().size() > 0) {
                    bundle.putString("sendId", contentAdapter.getData().get(0).homework.homeworkId);
                }
                bundle.putString("teacherProfile", teacherProfile);
                ARouter.getInstance().build("/message/MessageBoardActivity").with(bundle).navigation();
            }
        }
    }

    @Override
    public void initWindow() {
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void setViewEnabled(View view, boolean enabled) {
        // Both enabled and clickable are set, so the view neither reacts nor takes clicks while
        // disabled.
        LogUtils.logDebugWithTag("TeachingActivity:", "setViewState:" + enabled);
        view.setEnabled(enabled);
        view.setClickable(enabled);
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return LayoutIds.activity_teaching;
    }

    @Override
    public CourseVM getViewModel() {
        // The view model is scoped to this activity and built through CourseVMFactory with the
        // shared TaskRepository.
        return new ViewModelProvider(this, CourseVMFactory.getInstance(getApplication(), TaskRepository.getInstance())).get(CourseVM.class);
    }


    private void openContent(View view, HomeworkContentEntity data) { // 注意不是HomeworkContentData
        // A null entity only re-enables the view and opens nothing.
        if (data != null) {
            // 若已经提交，直接打开结果页面，不需要根据sendId再次查询作答结果
            int readFlag = data.readFlag;
            // Read flag 1 opens the result page with upload true. An unread task that SignInCache
            // lists by id opens it with upload false. Anything else opens the answer page with the
            // task's timing and pass settings.
            if (1 == readFlag) {//直接查看结果
                openResultPage(view, true, data);
            } else {//根据服务器id查询是否作答
                if (SignInCache.getInstance().isSubject(data.id)) {//查询当前任务是否已提交作答
                    openResultPage(view, false, data);
                } else {
                    // The view is enabled again before navigating, so returning to this page
                    // leaves the row tappable.
                    setViewEnabled(view, true);
                    // 打开作答页面
                    ARouter.getInstance().build("/subject/CourseContentActivity")
                            .withString("taskName", data.name)
                            .withInt("taskType", taskType)
                            .withInt("passCorrectPercent", passCorrectPercent)
                            .withInt("answerState", answerState)
                            .withLong("endTime", endTime)
                            .withString("serverId", data.id)//接口的任务Id
                            .withString("sendId", data.content) //id
                            .withString("courseId", courseId)
                            .withBoolean("isCountDown", isCountDown)
                            .withLong("subjectStartTime", startTime)
                            .navigation();
                }
            }
        } else {
            setViewEnabled(view, true);
        }
    }


    /*打开结果页面*/

    private void openResultPage(View view, boolean upload, HomeworkContentEntity data) {
        // Re-enables the row that openLearnContent disabled before opening the result page.
        setViewEnabled(view, true);
        ARouter.getInstance().build("/subject/CourseResultActivity")
                .withBoolean("upload", upload)
                .withString("serverId", data.id)
                .withString("sendId", data.content)
                .withBoolean("showAnswer", true)
                .withString("courseId", courseId)
                .withInt("taskType", taskType)
                .withInt("answerState", answerState)
                .withLong("endTime", endTime)
                .withString("taskName", data.name)
                .withBoolean("updateScore", true)
                .navigation();

    }

    /**
     * 跳转票据流
     */
    private void openBillFlow(HomeworkContentEntity data, String sendId) {

        // homework.content goes to the page as sendId, and the second parameter, homework.id from
        // openGroupHomework, goes as homeContentId.
        String serverId = data.content;
        LogUtils.logDebugWithTag("TeachingActivity", "票据流转：--sendId: " + serverId);
        ARouter.getInstance().build("/billflow/BillFlowPlayVideoActivity")
                .withString("courseId", courseId)
                .withString("sendId", serverId)
                .withString("homeContentId", sendId)
                .withBoolean("isTeaching", isTeaching)
                .navigation();

    }
}

/*
 * A JzvdStd video player that routes its URL through a local proxy cache and records how long a
 * play ran. startVideo() stamps the start time. onStateAutoComplete() stamps the end time and
 * computes the elapsed seconds. When recording is enabled and playType is 1 or 2, it also marks
 * the cached file as read and saves a behavior record through UploadRepository, using the values
 * from setVideoInfo(). An optional PlayListener is told of both the start and the completion; the
 * other overrides call the superclass and add debug logging.
 */
package com.edu.framework.net.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import cn.jzvd.JzvdStd;
import cn.jzvd.R;

import com.edu.framework.LayoutIds;
import com.edu.framework.ViewIds;
import com.edu.framework.net.cache.VideoProxyCache;
import com.edu.framework.upload.data.UploadRepository;
import com.edu.framework.util.LogUtils;

/**
 * 续播播放视频
 */
public class EduJzvdStd extends JzvdStd {

    /**
     * Wall-clock milliseconds from System.currentTimeMillis(), set in startVideo() and onStateAutoComplete().
     */
    private long startTime, endTime;//开始、结束时间
    /**
     * Whole seconds between the latest start and automatic completion. Only onStateAutoComplete()
     * writes it.
     */
    private int durationSeconds; //播放时长（秒）
    /**
     * These go unchanged into the saved behavior record. videoId stays null until setVideoInfo()
     * runs.
     */
    private String videoId = null, courseId; //视频关联的视频id、课程id
    private long videoLength;

    private String cacheFilePath;//视频缓存路径
    /**
     * Both start as empty strings, but setVideoInfo() overwrites them with whatever it is passed,
     * including null.
     */
    private String realmId = "", typeId = "";
    /**
     * Only the values 1 and 2 allow a completed play to be recorded.
     */
    private int playType; //播放类型

    /**
     * False by default, so nothing is uploaded until setVideoInfo() passes true.
     */
    private boolean recordEnabled; //视频播放行为是否需要上传

    /**
     * Null unless setOnPlayListener() is called; every use checks it for null first.
     */
    private PlayListener playListener;

    public EduJzvdStd(Context context) {
        super(context);
    }

    public EduJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置视频Url，经缓存代理后播放
     *
     * @param url  视频Url
     * @param title 标题
     */
    @Override
    public void setUp(String url, String title) {
        // The player receives the proxy's URL instead of the original, so playback goes through
        // VideoProxyCache. The title is passed on unchanged.
        super.setUp(VideoProxyCache.getProxy(getContext()).getProxyUrl(url), title);
    }

    /**
     * Must be called before playback completes for onStateAutoComplete() to record anything.
     */
    public void setVideoInfo(String filePath,String vId, String cId, long videoDuration, boolean enabled, String realmId, String typeId, int playType) {
        // These are plain assignments with no checks. An empty or null filePath only skips the
        // read-flag update at completion.
        this.cacheFilePath = filePath;
        this.videoId = vId;
        this.courseId = cId;
        this.videoLength = videoDuration;
        this.recordEnabled = enabled;
        this.realmId = realmId;
        this.typeId = typeId;
        this.playType = playType;
    }

    /**
     * 设置布局layout
     */
    @Override
    public int getLayoutId() {
        // Supplies the framework's own layout to the superclass instead of the library's default.
        return LayoutIds.jz_layout_std;
    }

    /**
     * 进入全屏
     */
    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
        LogUtils.logDebugWithTag("JZVD","goto Fullscreen");
    }

    /**
     *退出全屏
     */
    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
        LogUtils.logDebugWithTag("JZVD","quit Fullscreen");
    }

    /**
     *点击
     */
    @Override
    public void onClick(View v) {
        // The superclass handles the click first; the id checks below only add logging. The
        // fullscreen id comes from the library's R class, while the start id comes from ViewIds.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.fullscreen) {
            LogUtils.logDebugWithTag("JZVD", "onClick: fullscreen button");
        } else if (id == ViewIds.start) {
            LogUtils.logDebugWithTag("JZVD", "onClick: start button");
        }

    }

    /**
     *点击空白处
     */
    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        LogUtils.logDebugWithTag("JZVD", "click blank");

    }

    /**
     * Seek position
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        LogUtils.logDebugWithTag("JZVD", "Seek position ");
    }

    /**
     *视频播放触摸手势
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The superclass's return value is discarded and false is always returned, so this method
        // never reports the touch as consumed.
        super.onTouch(v, event);
        int id = v.getId();
        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // mChangePosition and mChangeVolume are superclass flags. Reading them on
                    // ACTION_UP logs which drag gesture just ended.
                    if (mChangePosition) {
                        LogUtils.logDebugWithTag("JZVD", "Touch screen seek position");
                    }
                    if (mChangeVolume) {
                        LogUtils.logDebugWithTag("JZVD", "Touch screen change volume");
                    }
                    break;
            }
        }
        return false;
    }

    /**
     *开始播放
     */
    @Override
    public void startVideo() {
        super.startVideo();
        // Overwritten on every call, so the duration in onStateAutoComplete() is measured from the most recent
        // start.
        startTime = System.currentTimeMillis();

        // This runs after startTime is stamped, so the listener gets the same value that is later
        // used for the duration.
        if(playListener != null){
            playListener.onStart(startTime);
        }

        LogUtils.logDebugWithTag("JZVD", "startVideo--startTime：" + startTime);

    }

    /**
     * Auto play to complete
     */
    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        endTime = System.currentTimeMillis();
        // Elapsed wall-clock time, not video position, truncated to whole seconds. For example,
        // 125900 ms gives 125. If startVideo() never ran, startTime is 0 and this becomes seconds since the
        // epoch.
        durationSeconds = (int) ((endTime - startTime) / 1000L);

        LogUtils.logDebugWithTag("JZVD", "Auto complete--endTime：" + endTime + " &&& durationTime：" + durationSeconds);

        //上传播放行为
        if (recordEnabled && (1 == playType || 2 == playType)) {

            //更新视频是否已读标识
            if (!TextUtils.isEmpty(cacheFilePath)) {
                // Runs only when a cache path was given; the behavior record below is saved either
                // way.
                UploadRepository.getInstance().updateReadFlag(cacheFilePath);
            }
            //保存播放行为
            UploadRepository.getInstance().saveUserBehavior(videoId, courseId, videoLength, startTime, endTime, durationSeconds, realmId, typeId, playType);

        }

        // The listener is notified whether or not a record was saved.
        if(playListener != null){
            playListener.onComplete();
        }

    }

    /**
     * Callbacks fired from startVideo() and onStateAutoComplete(). onStart receives the same
     * millisecond timestamp that is stored in startTime.
     */
    public interface PlayListener {
        void onStart(long startTime);

        void onComplete();
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnPlayListener(PlayListener playListener){
        this.playListener = playListener;
    }
}

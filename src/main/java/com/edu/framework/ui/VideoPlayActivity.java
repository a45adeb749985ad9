/*
 * Plays a video in an EduJzvdStd player from the cached file-server address plus the path extra.
 * The player also receives the behavior fields. The player's first onStart value is kept in
 * startPosition. On destroy, recordPlayBehavior saves a behavior record only if all of these hold:
 * saveBehavior is set, the type is 3 or 4, playback started, and more than 9 seconds passed.
 * Completing playback saves the type-3 setting and closes the screen. Pausing releases all videos.
 */
package com.edu.framework.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.Jzvd;

import com.edu.framework.LayoutIds;
import com.edu.framework.ViewIds;
import com.edu.framework.net.video.EduJzvdStd;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.upload.data.UploadRepository;
import com.edu.framework.util.LogUtils;

public class VideoPlayActivity extends AppCompatActivity {

    private String path;//视频路径
    private String name;//视频名称
    private String homeContentId;
    private int type;//类型
    private long sendTime;//发布时间
    private String homeworkId;
    private String materialId;
    private boolean saveBehavior;
    private String courseId;
    private String kpId;

    /**
     * 0 means playback has not started yet; onStart stores only the first non-zero value it
     * receives.
     */
    private long startPosition = 0;
    private long endTime;
    private int durationTime;

    EduJzvdStd player;

    private void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            path = extras.getString("path");
            name = extras.getString("name");
            homeContentId = extras.getString("homeContentId");
            homeworkId = extras.getString("homeworkId");
            materialId = extras.getString("materialId");
            sendTime = extras.getLong("sendTime");
            saveBehavior = extras.getBoolean("saveBehavior");
            courseId = extras.getString("courseId");
            kpId = extras.getString("kpId");
            type = extras.getInt("type");
        }
    }

    private void onBackClick(View view) {
        Jzvd.backPress();
        finish();
    }

    private void recordPlayBehavior() {
        // A startPosition of 0 means onStart never fired, so nothing is recorded for a video that
        // was never played.
        if (saveBehavior && (3 == type || 4 == type) && startPosition != 0) {
            long now = System.currentTimeMillis();
            endTime = now;
            // The current time minus startPosition, so the value from onStart is used as a
            // millisecond timestamp; for example 12,500 ms apart gives 12 and is recorded.
            durationTime = (int) ((endTime - startPosition) / 1000);//学习时长,单位：s
            LogUtils.logDebugWithTag("VideoPlayActivity","Auto complete--endTime："+endTime+" &&& durationTime："+durationTime);
            // 9,999 ms truncates to 9 and is skipped; 10 seconds or more is recorded.
            if (durationTime > 9) {//设如果时间小于10秒，视为误点，不记录
                UploadRepository.getInstance().saveUserBehavior(homeworkId, materialId, sendTime, startPosition, endTime, durationTime,courseId,kpId,type);
                if (type == 3) {
                    UploadRepository.getInstance().saveSetting(kpId,materialId);
                }
            }
        }
    }

    private void initView() {
        // These are static Jzvd settings, so they apply to every player in the process, not only
        // this one.
        Jzvd.SAVE_PROGRESS = false;
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = 0;
        player = findViewById(ViewIds.jzVideo);
        player.fullscreenButton.setVisibility(View.GONE);
        player.backButton.setOnClickListener(v -> onBackClick(v));
        // Must run before setUp so the player has the behavior fields when playback begins.
        player.setVideoInfo(homeContentId, homeworkId, materialId, sendTime, saveBehavior, courseId, kpId, type);
        player.setUp(BaseCache.create().getFileServerIpPort() + path, name);
        LogUtils.logDebugWithTag("VideoPlayActivity","视频地址： " + BaseCache.create().getFileServerIpPort() + path);
        player.setOnPlayListener(new EduJzvdStd.PlayListener() {
            @Override
            public void onComplete() {
                if(type == 3){
                    UploadRepository.getInstance().saveSetting(kpId,materialId);
                }
                // Finishing here leads to onDestroy, where recordPlayBehavior still records the
                // viewing time.
                Jzvd.backPress();
                finish();
            }

            @Override
            public void onStart(long position) {
                // Later onStart calls, such as after a pause, leave the first value in place.
                if(startPosition == 0){
                    startPosition = position;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true the activity finishes directly and skips the default back
        // handling.
        if (Jzvd.backPress()) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_jz_video);
        loadIntentExtras();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recordPlayBehavior();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every Jzvd player on pause, so playback does not continue once the screen
        // leaves the foreground.
        Jzvd.releaseAllVideos();
    }
}

/*
 * Sets up the application context, MMKV and the database, then starts a StubServer whose "/files"
 * path becomes the file server address. The test seeds a chapter and a video resource and
 * registers a 60 s media length for the exact url the screen should build. It then opens
 * VideoPlayActivity, drives the player until it is playing, moves the clock on 12 s and destroys
 * the screen. Finally it reads the pending behaviour rows and the resource row. All of this state
 * lives in shared singletons (BaseCache, the EduDatabase singleton, the ShadowMediaPlayer
 * registry), so setUp must run before the test touches any of them.
 */
package com.edu.framework.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.jzvd.Jzvd;

import com.edu.framework.ViewIds;
import com.edu.framework.app.AppContext;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.accountant.AccountantChapterEntity;
import com.edu.framework.db.entity.accountant.AccountantResourceEntity;
import com.edu.framework.db.entity.mine.BehaviorEntity;
import com.edu.framework.net.video.EduJzvdStd;
import com.edu.framework.upload.data.UploadRepository;
import com.edu.framework.user2.BaseCache;
import com.edu.stubserver.StubServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * The video screen, opened as an accountant lesson opens it, plays the file server's video through the video cache
 * and, once it has been watched for more than 9 s, records the study behaviour and marks the lesson's video finished.
 * The host's media player is Robolectric's shadow: the test tells it the video's length.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.edu.framework.ui", "com.edu.framework.net.video"})
public class VideoPlayActivityTest {
    // Started in setUp and stopped in tearDown, so each test gets its own server and address.
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The context, the key-value store and the database are all set up before any BaseCache or
        // DAO call that follows.
        AppContext.setContext(app);
        MMKV.initialize(app);
        EduDatabase.init(app);
        server = new StubServer().start(0, 0);
        // With the address "host/files" here and the intent's path "/framework/lesson.mp4", the
        // player's url is exactly the one built in the test.
        BaseCache.create().setFileServerIpPort("http://" + server.address() + "/files");
        // Offline, so the behaviour saved when the screen closes is not uploaded and is still
        // listed by getUploadedBehaviors afterwards.
        BaseCache.create().setNetworkAvailable(false);
        // The connectivity shadow still reports a connected Wi-Fi network, separately from the
        // BaseCache flag above.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void lessonVideoPlaysFromTheFileServerAndAWatchIsRecorded() throws Exception {
        // The chapter's serverId and the resource's levelId are both "kp-v", and its subjectId is
        // "video-v", matching the intent's kpId and materialId, so findOne("kp-v", "video-v")
        // finds this row.
        EduDatabase db = EduDatabase.getSingleton();
        AccountantChapterEntity chapter = new AccountantChapterEntity();
        chapter.serverId = "kp-v";
        db.accountantDao().insertChapters(Collections.singletonList(chapter));
        AccountantResourceEntity video = new AccountantResourceEntity();
        video.levelId = "kp-v";
        video.subjectId = "video-v";
        video.type = 1;
        db.accountantResourceDao().insert(video);
        String url = "http://" + server.address() + "/files/framework/lesson.mp4";
        // Robolectric's MediaInfo takes the duration (60 000 ms) and a preparation delay of 0.
        ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(60_000, 0);
        media.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0); // the first frame is on screen
        // Media info is registered only for this data source, so the test checks below that the
        // player really used this url.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), media);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("homeContentId", "")
                .putExtra("path", "/framework/lesson.mp4")
                .putExtra("name", "Lesson 1")
                .putExtra("materialId", "video-v")
                .putExtra("homeworkId", "")
                .putExtra("sendTime", 0L)
                .putExtra("saveBehavior", true)
                .putExtra("courseId", "book-v")
                .putExtra("kpId", "kp-v")
                .putExtra("type", 3);
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        EduJzvdStd player = controller.get().findViewById(ViewIds.jzVideo);
        // The click starts playback; the texture view is then handed a surface by hand, because no
        // real surface is created here.
        player.startButton.performClick();
        player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 16, 9);
        // Each pass advances the main looper's clock by 1 ms, letting the info scheduled at offset
        // 1 fire; the sleep gives other threads time. The loop gives up after 30 s of wall time.
        for (long end = System.currentTimeMillis() + 30_000; player.state != Jzvd.STATE_PLAYING && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(Jzvd.STATE_PLAYING, player.state);
        assertEquals(url, player.jzDataSource.getCurrentUrl());

        // The 12 s added here is the watch time asserted below as a duration of 12, which is above
        // the 9 s the screen requires.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(12));
        // Leaving the screen is what records the watch, so the screen is run through pause, stop
        // and destroy before the rows are read.
        controller.pause().stop().destroy();

        BehaviorEntity watched = null;
        // The last pending row with material "video-v" is kept.
        for (BehaviorEntity row : UploadRepository.getInstance().getUploadedBehaviors()) {
            if ("video-v".equals(row.materialId)) watched = row;
        }
        assertEquals(12, watched.duration);
        // Type 3 is the "type" extra the intent carried.
        assertEquals(3, watched.type);
        assertEquals(1, db.accountantResourceDao().findOne("kp-v", "video-v").finished);
    }
}

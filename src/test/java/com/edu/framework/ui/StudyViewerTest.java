/*
 * Opens LookImageActivity and PdfActivity with the extras their callers pass, advances
 * Robolectric's clock, finishes the activity, and reads the behaviour rows from UploadRepository.
 * behaviourExtras supplies the shared extras with saveBehavior set to true. recorded filters rows
 * by material id, and each test uses its own id because rows from earlier tests remain. The Config
 * instruments the ui package so that clock reads in those classes follow ShadowSystemClock.
 */
package com.edu.framework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.edu.framework.ViewIds;
import com.edu.framework.app.AppContext;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.mine.BehaviorEntity;
import com.edu.framework.upload.data.UploadRepository;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.util.DocumentOpener;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The image and PDF viewers opened as their callers open them: they show the material and, once it has been
 * looked at for more than 2 s, record the study behaviour for upload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.edu.framework.ui")
public class StudyViewerTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        MMKV.initialize(app);
        BaseCache.create().setNetworkAvailable(false);
        // Gives the image path a loopback base, so it never resolves to a remote server.
        BaseCache.create().setFileServerIpPort("http://127.0.0.1:9/");
        EduDatabase.init(app);
    }

    /**
     * Adds the extras that both viewers are opened with when behaviour should be saved. Only
     * materialId differs from test to test.
     */
    private static Intent behaviourExtras(Intent intent, String materialId) {
        return intent.putExtra("homeworkId", "hw-1")
                .putExtra("materialId", materialId)
                .putExtra("sendTime", 5L)
                .putExtra("saveBehavior", true)
                .putExtra("courseId", "course-1")
                .putExtra("kpId", "kp-1")
                .putExtra("type", 1);
    }

    /** The behaviour rows waiting for upload for one material (the database lives on between tests). */
    private static List<BehaviorEntity> recorded(String materialId) {
        List<BehaviorEntity> rows = new ArrayList<>();
        // Keeps every returned row whose materialId matches. An empty list means nothing was
        // recorded for that material.
        for (BehaviorEntity row : UploadRepository.getInstance().getUploadedBehaviors()) {
            if (materialId.equals(row.materialId)) {
                rows.add(row);
            }
        }
        return rows;
    }

    @Test
    public void imageViewerShowsTheImageAndRecordsALongLook() {
        Intent intent = behaviourExtras(new Intent(RuntimeEnvironment.getApplication(), LookImageActivity.class), "img-1")
                .putExtra("imgList", "files/a.png");
        ActivityController<LookImageActivity> controller = Robolectric.buildActivity(LookImageActivity.class, intent).setup();
        ViewPager pager = controller.get().findViewById(ViewIds.view_pager_photo);
        // One path in imgList gives one pager page.
        assertEquals(1, pager.getAdapter().getCount());

        // 3500 ms of fake time is recorded as a duration of 3, so whole seconds are kept and the
        // fraction is dropped.
        ShadowSystemClock.advanceBy(Duration.ofMillis(3500));
        // The rows are read only after destroy, once the activity has gone through its whole close
        // sequence.
        controller.pause().stop().destroy();

        List<BehaviorEntity> rows = recorded("img-1");
        assertEquals(1, rows.size());
        assertEquals("hw-1", rows.get(0).homeworkSendId);
        assertEquals(3, rows.get(0).duration);
    }

    @Test
    public void imageGlancedAtIsNotRecorded() {
        Intent intent = behaviourExtras(new Intent(RuntimeEnvironment.getApplication(), LookImageActivity.class), "img-2")
                .putExtra("imgList", "files/b.png");
        ActivityController<LookImageActivity> controller = Robolectric.buildActivity(LookImageActivity.class, intent).setup();
        // 1.5 s is under the 2 s threshold, so no row is expected.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        controller.pause().stop().destroy();

        assertTrue(recorded("img-2").isEmpty());
    }

    @Test
    public void downloadedPdfOpensInTheViewerAndItsReadingIsRecorded() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.pdf");
        // Writes a short file with a PDF header and end marker into the cache directory for the
        // viewer to open.
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The arguments follow the order of behaviourExtras: homework, material, send time, save
        // flag, course, kp and type.
        DocumentOpener.openPdf(caller, pdf, "hw-1", "pdf-1", 5L, true, "course-1", "kp-1", 1);

        Intent opened = Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), opened.getComponent().getClassName());
        // The viewer receives the file as the intent's data path.
        assertEquals(pdf.getPath(), opened.getData().getPath());
        ActivityController<PdfActivity> controller = Robolectric.buildActivity(PdfActivity.class, opened).setup();
        // Exactly 4 s gives a recorded duration of 4.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        controller.pause().stop().destroy();

        List<BehaviorEntity> rows = recorded("pdf-1");
        assertEquals(1, rows.size());
        assertEquals(4, rows.get(0).duration);
    }
}

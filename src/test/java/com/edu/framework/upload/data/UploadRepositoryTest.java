/*
 * Checks UploadRepository against the real database while offline, so no upload starts. A saved
 * behaviour must be listed as pending, must switch behaviour upload on, and must go once deleted.
 * Opening a content row by id sets its readFlag to 1.
 */
package com.edu.framework.upload.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.edu.framework.app.AppContext;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.mine.BehaviorEntity;
import com.edu.framework.db.entity.task.ClassHomeworkEntity;
import com.edu.framework.db.entity.task.HomeworkContentEntity;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.UploadSwitchCache;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UploadRepositoryTest {
    private EduDatabase db;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        MMKV.initialize(app);
        // offline: the upload that each save schedules does not start
        BaseCache.create().setNetworkAvailable(false);
        EduDatabase.init(app);
        db = EduDatabase.getSingleton();
    }

    @Test
    public void savedBehaviourWaitsForUploadAndGoesOnceUploaded() {
        UploadRepository repository = UploadRepository.getInstance();
        // The sixth argument, 9, is what comes back as the row's duration.
        repository.saveUserBehavior("send-1", "material-1", 100L, 200L, 9200L, 9, "course-1", "kp-1", 3);

        List<BehaviorEntity> pending = repository.getUploadedBehaviors();
        assertEquals(1, pending.size());
        assertEquals("material-1", pending.get(0).materialId);
        assertEquals(9, pending.get(0).duration);
        // Saving also turns on the behaviour upload switch.
        assertTrue(UploadSwitchCache.getInstance().isUploadBehavior());

        // The rows passed in are exactly the pending list just read.
        repository.deleteBehaviors(pending);
        assertEquals(0, repository.countBehaviorsByType(0));
    }

    @Test
    public void openedContentIsMarkedRead() {
        // The content belongs to homework "send-2", so the read flag is checked through
        // getByHomeworkId("send-2").
        ClassHomeworkEntity homework = new ClassHomeworkEntity();
        homework.sendId = "send-2";
        db.classHomeworkDao().insert(homework);
        HomeworkContentEntity content = new HomeworkContentEntity();
        content.id = "content-2";
        content.homeworkId = "send-2";
        db.homeworkContentDao().insert(content);

        UploadRepository.getInstance().updateReadFlag("content-2");

        assertEquals(1, db.homeworkContentDao().getByHomeworkId("send-2").get(0).readFlag);
    }
}

/*
 * setUp points Retrofit (the global domain and the "jjErrorLog" domain) and the socket host and
 * port at a fresh StubServer, and marks the user online. The first test saves one row of every
 * upload kind while offline and switches each kind's upload on. It then goes online and runs
 * CoreService with a short loop until pending() counts no rows. The second test stops the server
 * before a save, restarts it at a new address and lets the service's loop post the kept row. Both
 * tests restore CoreService.loopIntervalMs in a finally block, because it is a static field that
 * other tests see too.
 */
package com.edu.framework.upload.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.edu.framework.app.AppContext;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.accountant.AccountantRecordEntity;
import com.edu.framework.db.entity.course.TextBookEntity;
import com.edu.framework.db.entity.mine.ErrorContentEntity;
import com.edu.framework.db.entity.mine.ErrorListEntity;
import com.edu.framework.db.entity.review.LevelSubjectErrorEntity;
import com.edu.framework.db.entity.review.SubjectLevelEntity;
import com.edu.framework.db.entity.voucher.VoucherPracticeHistoryEntity;
import com.edu.framework.service.CoreService;
import com.edu.framework.upload.data.UploadRepository;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.UploadSwitchCache;
import com.edu.stubserver.StubServer;
import com.tencent.mmkv.MMKV;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * The upload sync: the socket service, once connected, runs every upload schedule; each posts its pending rows to
 * the server, and rows the server took are deleted (rush levels: marked uploaded). A failed post keeps the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadSyncTest {
    private StubServer server;
    private EduDatabase db;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        MMKV.initialize(app);
        EduDatabase.init(app);
        db = EduDatabase.getSingleton();
        server = new StubServer().start(0, 0);
        // Both HTTP domains must follow the server; the socket host and port follow below.
        pointAt(server);
        BaseCache cache = BaseCache.create();
        cache.setNetworkAvailable(true);
        cache.setUserId("stu-up");
        cache.setServerIp(StubServer.HOST);
        // The service connects to StubServer.HOST at this socket port, and the class comment has
        // the schedules run only once it is connected.
        cache.setNettyPort(String.valueOf(server.socket().port()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Called again after a restart, because the new server can have a different address.
     */
    private static void pointAt(StubServer s) {
        RetrofitUrlManager.getInstance().setGlobalDomain("http://" + s.address());
        RetrofitUrlManager.getInstance().putDomain("jjErrorLog", "http://" + s.address());
    }

    /** Runs the main looper (where upload results arrive) until the condition holds or the time is up. */
    private static void await(BooleanSupplier condition, long millis) throws InterruptedException {
        // Polls every 20 ms, running the main looper each time; it returns when the condition
        // holds or after the given wall time, without failing.
        for (long end = System.currentTimeMillis() + millis; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private boolean posted(String table, String key, String value) {
        // A row exists in that server table whose value for the key equals the given value.
        return server.find(table, key, value) != null;
    }

    private static boolean waiting(String materialId) {
        // True while a behaviour with this material id is still listed as pending upload.
        return UploadRepository.getInstance().getUploadedBehaviors().stream().anyMatch(b -> materialId.equals(b.materialId));
    }

    private int pending() {
        // The sum of every kind of pending row. Behaviours count twice over, once for type 4 and
        // once for every other type, which together is all of them. Subject levels count only with
        // flag 0, since uploaded ones are kept and set to 1 rather than deleted.
        return db.behaviorDao().countByType(4) + db.behaviorDao().countExcludingType(4) + db.errorLogDao().count()
                + db.voucherPracticeHistoryDao().count() + db.accountantRecordDao().count()
                + db.subjectLevelDao().countByFlag(0) + db.levelSubjectErrorDao().count() + db.errorContentDao().count();
    }

    @Test
    public void connectedServiceUploadsEveryKindOfPendingRow() throws Exception {
        BaseCache.create().setNetworkAvailable(false); // saved offline: only the service's schedules post them
        UploadRepository repository = UploadRepository.getInstance();
        // The type-1 behaviour is posted to "behaviours" under its material "mat-u". The type-4
        // one is posted to "studyProgress" under "res-u".
        repository.saveUserBehavior("send-u", "mat-u", 5L, 1000L, 13000L, 12, "course-u", "kp-u", 1);
        repository.saveUserBehavior("semester-u", "res-u", 0L, 0L, 0L, 30, "course-u", "", 4);
        // Posted to "errorLogs" with "boom" as its errorInfo, through the "jjErrorLog" domain.
        UploadManager.getInstance().saveErrorLogAndUpload("jijiankuke", "1.0", 1, "boom");
        UploadSwitchCache switches = UploadSwitchCache.getInstance();
        VoucherPracticeHistoryEntity voucher = new VoucherPracticeHistoryEntity();
        voucher.courseId = "course-u";
        voucher.exerciseBankId = "bank-u";
        db.voucherPracticeHistoryDao().insert(voucher);
        // Each kind's row is written first and its upload switch set afterwards; the same pairing
        // follows for the other kinds.
        switches.setUploadVoucherHistory(true);
        AccountantRecordEntity record = new AccountantRecordEntity();
        record.chapterId = "chapter-u";
        db.accountantRecordDao().insertRecord(record);
        switches.setUploadAccountHistory(true);
        SubjectLevelEntity level = new SubjectLevelEntity();
        level.nodeId = "node-u";
        level.courseId = "course-u";
        level.totalScore = 10;
        db.subjectLevelDao().insertAll(Collections.singletonList(level));
        switches.setUploadSubjectLevel(true);
        LevelSubjectErrorEntity wrong = new LevelSubjectErrorEntity();
        wrong.subjectId = "wrong-u";
        db.levelSubjectErrorDao().insert(wrong);
        switches.setUploadLevelErrorSubject(true);
        // The error content points at error list "task-u", which points at textbook "book-u". The
        // row with errorFlag 2 is the one that must reach "deletedNotes".
        TextBookEntity book = new TextBookEntity();
        book.serverId = "book-u";
        db.textBookDao().insert(book);
        ErrorListEntity errors = new ErrorListEntity();
        errors.taskId = "task-u";
        errors.textbookId = "book-u";
        db.errorListDao().insert(errors);
        ErrorContentEntity removed = new ErrorContentEntity();
        removed.errorListId = "task-u";
        removed.subjectId = "note-u";
        removed.errorFlag = 2;
        db.errorContentDao().insert(removed);
        switches.setUploadErrorbook(true);

        // Back online before the error-content upload is scheduled and the service starts, so
        // their posts go out.
        BaseCache.create().setNetworkAvailable(true);
        UploadManager.getInstance().scheduleErrorContentUpload();
        // A 300 ms loop lets the schedules run many times within the 30 s wait; the finally block
        // restores 10000.
        CoreService.loopIntervalMs = 300;
        ServiceController<CoreService> service = Robolectric.buildService(CoreService.class).create().startCommand(0, 1);
        try {
            await(() -> pending() == 0, 30_000);
        } finally {
            service.destroy();
            CoreService.loopIntervalMs = 10000;
        }

        assertEquals(0, pending());
        assertTrue(posted("behaviours", "resourceId", "mat-u"));
        assertTrue(posted("studyProgress", "courseKnowResourceId", "res-u"));
        assertTrue(posted("errorLogs", "errorInfo", "boom"));
        // The voucher history and the accountant record both land in "learningSituations", one
        // with each sourceType.
        assertTrue(posted("learningSituations", "sourceType", "1") && posted("learningSituations", "sourceType", "2"));
        assertTrue(posted("levelProgress", "sectionId", "node-u"));
        // The level row stays in the table after upload, with flag 1, which drops it from
        // pending().
        assertEquals(1, db.subjectLevelDao().findByNodeId("node-u").flag);
        assertTrue(posted("levelErrors", "exerciseId", "wrong-u"));
        assertTrue(posted("deletedNotes", "exerciseId", "note-u"));
    }

    @Test
    public void failedPostKeepsTheRowsForTheNextRun() throws Exception {
        // The server is stopped while the network flag from setUp is still on, so the save's post
        // is attempted and refused.
        server.stop();
        UploadRepository.getInstance().saveUserBehavior("send-f", "mat-f", 5L, 1000L, 13000L, 12, "course-f", "kp-f", 1);
        await(() -> false, 1000); // the post is refused: the row stays, whenever the refusal comes back

        assertTrue(waiting("mat-f"));
        assertTrue(UploadSwitchCache.getInstance().isUploadBehavior());

        // A new server needs both HTTP domains and the socket port pointed at it again; the host
        // stays StubServer.HOST.
        server = new StubServer().start(0, 0);
        pointAt(server);
        BaseCache.create().setNettyPort(String.valueOf(server.socket().port()));
        CoreService.loopIntervalMs = 300; // the next run is the service's loop, which runs the schedules again
        ServiceController<CoreService> service = Robolectric.buildService(CoreService.class).create().startCommand(0, 1);
        try {
            // The row counts as uploaded once it is gone from the pending list, and the server's
            // table must then hold it.
            await(() -> !waiting("mat-f"), 30_000);
        } finally {
            service.destroy();
            CoreService.loopIntervalMs = 10000;
        }
        assertFalse(waiting("mat-f"));
        assertTrue(posted("behaviours", "resourceId", "mat-f"));
    }
}

/*
 * Room database for the app, with one accessor per DAO and a single process-wide instance built
 * lazily. init must run first to store the context. getSingleton then builds the database on first
 * use under a lock and returns that same instance afterwards; getInstance just delegates to it.
 * The builder allows main-thread queries, attaches EduDatabaseCallback and recreates tables when
 * no migration exists, which reruns the setup script. rawQuery sends plain SQL text through Room's
 * own query path.
 */
package com.edu.framework.db.database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.edu.framework.accountant.dao.AccountantDao;
import com.edu.framework.accountant.dao.AccountantRecordDao;
import com.edu.framework.accountant.dao.AccountantResourceDao;
import com.edu.framework.dao.mine.BehaviorDao;
import com.edu.framework.course.dao.CourseBookDaoBase;
import com.edu.framework.course.dao.CourseMaterialDao;
import com.edu.framework.course.dao.RecentStudyDaoBase;
import com.edu.framework.course.dao.TextBookDao;
import com.edu.framework.task.dao.ClassHomeworkDao;
import com.edu.framework.dao.group.GroupMemberDao;
import com.edu.framework.message.dao.MessageContentDao;
import com.edu.framework.message.dao.MessageListDao;
import com.edu.framework.dao.template.BillTemplateDao;
import com.edu.framework.dao.mine.ErrorContentDao;
import com.edu.framework.dao.mine.ErrorListDao;
import com.edu.framework.dao.mine.ErrorLogDao;
import com.edu.framework.dao.mine.ExamErrorListDao;
import com.edu.framework.dao.mine.FavoriteDao;
import com.edu.framework.db.dao.review.LevelSubjectErrorDao;
import com.edu.framework.db.dao.review.LevelSubjectGroupDao;
import com.edu.framework.db.dao.review.RushLevelBookDao;
import com.edu.framework.db.dao.review.SubjectLevelDao;
import com.edu.framework.db.dao.SubjectDao;
import com.edu.framework.db.dao.SubjectGroupDao;
import com.edu.framework.db.dao.SubjectResultDao;
import com.edu.framework.db.dao.UserAnswerDao;
import com.edu.framework.dao.entry.EntrySubjectDao;
import com.edu.framework.dao.sign.SignDao;
import com.edu.framework.dao.group.ChatDao;
import com.edu.framework.dao.template.TemplateElementDao;
import com.edu.framework.accountant.dao.ClearableDao;
import com.edu.framework.task.dao.ExamDaoBase;
import com.edu.framework.task.dao.HomeworkContentDao;
import com.edu.framework.task.dao.PracticeDao;
import com.edu.framework.task.dao.TaskClassDao;
import com.edu.framework.task.dao.TaskDao;
import com.edu.framework.db.voucher.VoucherPracticeDao;
import com.edu.framework.db.voucher.VoucherPracticeHistoryDao;
import com.edu.framework.util.LogUtils;

public abstract class EduDatabase extends RoomDatabase {
    /**
     * Set only by init; while it is null, getSingleton refuses to build anything.
     */
    private static Context appContext;
    /**
     * Created once inside the lock, then returned to every caller.
     */
    private static EduDatabase instance;
    private static final Object lock = new Object();

    public static EduDatabase getSingleton() {
        // Room needs a context to build, so before init this logs and returns null; callers of
        // getSingleton or getInstance get null in that case.
        if(appContext == null) {
            LogUtils.logError("请确保调用getSingleton之前已经调用init方法进行初始化");
            return null;
        }

        // The lock makes concurrent first calls build only one database; later calls still take
        // the lock but just return the stored instance.
        synchronized (lock) {
            if (instance == null) {
                RoomDatabase.Builder<EduDatabase> builder = Room.databaseBuilder(appContext, EduDatabase.class, "JiJianKuKe_Room.db");
                // Lets DAO calls run on the UI thread without Room throwing.
                builder.allowMainThreadQueries();
                builder.addCallback(new EduDatabaseCallback());
                // When the stored schema version has no migration path, the tables are dropped and
                // recreated, and the callback's onDestructiveMigration runs the setup script
                // again.
                builder.fallbackToDestructiveMigration();
                instance = builder.build();
            }

            return instance;
        }
    }

    public static EduDatabase getInstance() {
        return getSingleton();
    }

    /**
     * Stores the context and builds the database at once instead of waiting for the first query.
     */
    public static void init(Context context) {
        appContext = context;
        getSingleton();
    }

    /**
     * The SQL runs with no bind arguments; the caller owns the returned cursor and must close it.
     */
    public Cursor rawQuery(String sql) {
        SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql);
        return query(query);
    }

    /** Opens the database file now, so the first query does not pay for it. */
    public void warmUp() {
        // Getting the writable database opens the file and fires any pending create, migration or
        // open callbacks.
        getOpenHelper().getWritableDatabase();
    }

    /**
     * Abstract DAO accessors; the concrete database subclass supplies each implementation.
     */
    public abstract TaskDao taskDao();

    public abstract TaskClassDao taskClassDao();

    public abstract ClassHomeworkDao classHomeworkDao();

    public abstract CourseBookDaoBase courseBookDao();

    public abstract TextBookDao textBookDao();

    public abstract PracticeDao practiceDao();

    public abstract ExamDaoBase examDaoBase();

    public abstract SubjectDao subjectDao();

    public abstract UserAnswerDao userAnswerDao();

    public abstract SubjectGroupDao subjectGroupDao();

    public abstract SubjectLevelDao subjectLevelDao();

    public abstract TemplateElementDao templateElementDao();

    public abstract BillTemplateDao billTemplateDao();

    public abstract ErrorContentDao errorContentDao();

    public abstract GroupMemberDao groupMemberDao();

    public abstract SignDao signDao();

    public abstract CourseMaterialDao courseMaterialDao();

    public abstract ExamErrorListDao examErrorListDao();

    public abstract VoucherPracticeDao voucherPracticeDao();

    public abstract VoucherPracticeHistoryDao voucherPracticeHistoryDao();

    public abstract ErrorListDao errorListDao();

    public abstract LevelSubjectErrorDao levelSubjectErrorDao();

    public abstract LevelSubjectGroupDao levelSubjectGroupDao();

    public abstract EntrySubjectDao entrySubjectDao();

    public abstract MessageListDao messageListDao();

    public abstract MessageContentDao messageContentDao();

    public abstract ChatDao chatDao();

    public abstract ErrorLogDao errorLogDao();

    public abstract BehaviorDao behaviorDao();

    public abstract FavoriteDao favoriteDao();

    public abstract RecentStudyDaoBase recentStudyDao();

    public abstract HomeworkContentDao homeworkContentDao();

    public abstract SubjectResultDao subjectResultDao();

    public abstract RushLevelBookDao rushLevelBookDao();

    public abstract AccountantDao accountantDao();

    public abstract ClearableDao clearableDao();

    public abstract AccountantRecordDao accountantRecordDao();

    public abstract AccountantResourceDao accountantResourceDao();
}

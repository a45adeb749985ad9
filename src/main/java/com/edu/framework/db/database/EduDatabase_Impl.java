/*
 * Runs the app's Room database: it creates, drops, checks and empties 39 tb_ tables and hands out
 * DAO objects built on demand. Room calls createOpenHelper, which wraps a RoomOpenHelper delegate
 * into the SQLite helper. That delegate builds the schema on a new file, drops it on a destructive
 * migration and checks every table after a migration. On each open it turns foreign keys on and
 * starts change tracking for the tables named in createInvalidationTracker. The DAO getters share
 * this object as their lock and build each implementation at most once. The table list is repeated
 * in clearAllTables, createInvalidationTracker, createAllTables, dropAllTables and
 * onValidateSchema, so a table added or renamed must change in all five.
 */
package com.edu.framework.db.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.edu.framework.accountant.dao.AccountantChapterDaoImpl;
import com.edu.framework.accountant.dao.AccountantDao;
import com.edu.framework.accountant.dao.AccountantDaoImpl;
import com.edu.framework.accountant.dao.AccountantRecordDao;
import com.edu.framework.accountant.dao.AccountantRecordDaoImpl;
import com.edu.framework.accountant.dao.AccountantResourceDao;
import com.edu.framework.accountant.dao.AccountantResourceDaoImpl;
import com.edu.framework.accountant.dao.ClearableDao;
import com.edu.framework.course.dao.CourseBookDao;
import com.edu.framework.course.dao.CourseBookDaoBase;
import com.edu.framework.course.dao.CourseMaterialDao;
import com.edu.framework.course.dao.CourseMaterialDaoImpl;
import com.edu.framework.course.dao.RecentStudyDaoBase;
import com.edu.framework.course.dao.RecentStudyDaoImpl;
import com.edu.framework.course.dao.TextBookDao;
import com.edu.framework.course.dao.TextBookDaoImpl;
import com.edu.framework.dao.group.ChatDao;
import com.edu.framework.dao.group.ChatDaoImpl;
import com.edu.framework.dao.group.GroupMemberDao;
import com.edu.framework.dao.group.GroupMemberDaoImpl;
import com.edu.framework.dao.mine.BehaviorDao;
import com.edu.framework.dao.mine.BehaviorDaoImpl;
import com.edu.framework.dao.mine.ErrorContentDao;
import com.edu.framework.dao.mine.ErrorContentDaoImpl;
import com.edu.framework.dao.mine.ErrorListDao;
import com.edu.framework.dao.mine.ErrorListDaoImpl;
import com.edu.framework.dao.mine.ErrorLogDao;
import com.edu.framework.dao.mine.ErrorLogDaoImpl;
import com.edu.framework.dao.mine.ExamErrorListDao;
import com.edu.framework.dao.mine.ExamErrorListDaoImpl;
import com.edu.framework.dao.mine.FavoriteDao;
import com.edu.framework.dao.mine.FavoriteDaoImpl;
import com.edu.framework.message.dao.MessageContentDao;
import com.edu.framework.message.dao.MessageContentDaoImpl;
import com.edu.framework.message.dao.MessageListDao;
import com.edu.framework.message.dao.MessageListDaoImpl;
import com.edu.framework.db.dao.review.LevelSubjectErrorDao;
import com.edu.framework.db.dao.review.LevelSubjectErrorDaoImpl;
import com.edu.framework.db.dao.review.LevelSubjectGroupDao;
import com.edu.framework.db.dao.review.LevelSubjectGroupDaoImpl;
import com.edu.framework.db.dao.review.RushLevelBookDao;
import com.edu.framework.db.dao.review.RushLevelBookDaoImpl;
import com.edu.framework.db.dao.review.SubjectLevelDao;
import com.edu.framework.db.dao.review.SubjectLevelDaoImpl;
import com.edu.framework.db.dao.SubjectDao;
import com.edu.framework.db.dao.SubjectDaoImpl;
import com.edu.framework.db.dao.SubjectGroupDao;
import com.edu.framework.db.dao.SubjectGroupDaoImpl;
import com.edu.framework.db.dao.SubjectResultDao;
import com.edu.framework.db.dao.SubjectResultDaoImpl;
import com.edu.framework.db.dao.UserAnswerDao;
import com.edu.framework.db.dao.UserAnswerDaoImpl;
import com.edu.framework.dao.template.BillTemplateDao;
import com.edu.framework.dao.template.BillTemplateDaoImpl;
import com.edu.framework.dao.template.TemplateElementDao;
import com.edu.framework.dao.template.TemplateElementDaoImpl;
import com.edu.framework.dao.entry.EntrySubjectDao;
import com.edu.framework.dao.entry.EntrySubjectDaoImpl;
import com.edu.framework.dao.sign.SignDao;
import com.edu.framework.dao.sign.SignDaoImpl;
import com.edu.framework.task.dao.ClassHomeworkDao;
import com.edu.framework.task.dao.ClassHomeworkDaoImpl;
import com.edu.framework.task.dao.ExamDaoBase;
import com.edu.framework.task.dao.ExamDaoImpl;
import com.edu.framework.task.dao.HomeworkContentDao;
import com.edu.framework.task.dao.HomeworkContentDaoImpl;
import com.edu.framework.task.dao.PracticeDao;
import com.edu.framework.task.dao.PracticeDaoImpl;
import com.edu.framework.task.dao.TaskClassDao;
import com.edu.framework.task.dao.TaskClassDaoImpl;
import com.edu.framework.task.dao.TaskDao;
import com.edu.framework.task.dao.TaskDaoImpl;
import com.edu.framework.db.voucher.VoucherPracticeDao;
import com.edu.framework.db.voucher.VoucherPracticeDaoImpl;
import com.edu.framework.db.voucher.VoucherPracticeHistoryDao;
import com.edu.framework.db.voucher.VoucherPracticeHistoryDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Fills in EduDatabase's abstract DAO getters and Room's abstract setup hooks. Room's builder
 * creates the instance and supplies the DatabaseConfiguration that createOpenHelper reads, so
 * nothing here is meant to be constructed by hand.
 */
public final class EduDatabase_Impl extends EduDatabase {
  /**
   * Each DAO field starts null and is set at most once by its matching getter below, under the
   * lock on this object. It is volatile so a thread that reads it on the unlocked fast path sees a
   * fully built object written by another thread. This one gets an ErrorContentDaoImpl from
   * errorContentDao().
   */
  private volatile ErrorContentDao errorContentDao;

  /**
   * Set to a FavoriteDaoImpl by favoriteDao(). It stays null until that getter runs, so code here
   * should go through the getter and not read the field directly.
   */
  private volatile FavoriteDao favoriteDao;

  /**
   * Set to an ErrorLogDaoImpl by errorLogDao(), built with this database as its argument.
   */
  private volatile ErrorLogDao errorLogDao;

  /**
   * Set to a SubjectDaoImpl by subjectDao(); null until the first call.
   */
  private volatile SubjectDao subjectDao;

  /**
   * Set to a UserAnswerDaoImpl by userAnswerDao(); null until the first call.
   */
  private volatile UserAnswerDao userAnswerDao;

  /**
   * Set to an EntrySubjectDaoImpl by entrySubjectDao(); null until the first call.
   */
  private volatile EntrySubjectDao entrySubjectDao;

  /**
   * Set to a SignDaoImpl by signDao(); null until the first call.
   */
  private volatile SignDao signDao;

  /**
   * Set to a BillTemplateDaoImpl by billTemplateDao(); null until the first call.
   */
  private volatile BillTemplateDao billTemplateDao;

  /**
   * Set to a TemplateElementDaoImpl by templateElementDao(); null until the first call.
   */
  private volatile TemplateElementDao templateElementDao;

  /**
   * Holds a PracticeDaoImpl once built.
   */
  private volatile PracticeDao practiceDao;

  /**
   * Set by courseBookDao() to a CourseBookDao object. The field's type is CourseBookDaoBase, and
   * the getter's name drops the Base suffix, so the field and getter names do not match one to
   * one.
   */
  private volatile CourseBookDaoBase courseBookDaoBase;

  /**
   * Holds a RushLevelBookDaoImpl once built.
   */
  private volatile RushLevelBookDao rushLevelBookDao;

  /**
   * Set to a VoucherPracticeDaoImpl by voucherPracticeDao(); null until the first call.
   */
  private volatile VoucherPracticeDao voucherPracticeDao;

  /**
   * Set by clearableDao() to an AccountantDaoImpl. Because the field is typed ClearableDao,
   * callers of that getter see only what ClearableDao declares.
   */
  private volatile ClearableDao clearableDao;

  /**
   * Set by accountantDao() to an AccountantChapterDaoImpl. This is a different class from the
   * AccountantDaoImpl stored in clearableDao, so the two getters never share an object.
   */
  private volatile AccountantDao accountantDao;

  /**
   * Set to an AccountantResourceDaoImpl by accountantResourceDao(); null until the first call.
   */
  private volatile AccountantResourceDao accountantResourceDao;

  /**
   * Set to an AccountantRecordDaoImpl by accountantRecordDao(); null until the first call.
   */
  private volatile AccountantRecordDao accountantRecordDao;

  /**
   * Set to a SubjectResultDaoImpl by subjectResultDao(); null until the first call.
   */
  private volatile SubjectResultDao subjectResultDao;

  /**
   * Set to an ExamDaoImpl by examDaoBase(), the one getter whose name repeats the Base-suffixed
   * field name.
   */
  private volatile ExamDaoBase examDaoBase;

  /**
   * Set to a RecentStudyDaoImpl by recentStudyDao(), although the field name carries the Base
   * suffix of its type.
   */
  private volatile RecentStudyDaoBase recentStudyDaoBase;

  /**
   * Set to a VoucherPracticeHistoryDaoImpl by voucherPracticeHistoryDao(); null until the first
   * call.
   */
  private volatile VoucherPracticeHistoryDao voucherPracticeHistoryDao;

  /**
   * Set to a SubjectLevelDaoImpl by subjectLevelDao(); null until the first call.
   */
  private volatile SubjectLevelDao subjectLevelDao;

  /**
   * Set to a LevelSubjectGroupDaoImpl by levelSubjectGroupDao(); null until the first call.
   */
  private volatile LevelSubjectGroupDao levelSubjectGroupDao;

  /**
   * Set to a LevelSubjectErrorDaoImpl by levelSubjectErrorDao(); null until the first call.
   */
  private volatile LevelSubjectErrorDao levelSubjectErrorDao;

  /**
   * Set to a TextBookDaoImpl by textBookDao(); null until the first call.
   */
  private volatile TextBookDao textBookDao;

  /**
   * Set to a CourseMaterialDaoImpl by courseMaterialDao(); null until the first call.
   */
  private volatile CourseMaterialDao courseMaterialDao;

  /**
   * Set to a TaskDaoImpl by taskDao(); null until the first call.
   */
  private volatile TaskDao taskDao;

  /**
   * Holds a TaskClassDaoImpl once built.
   */
  private volatile TaskClassDao taskClassDao;

  /**
   * Set to a ClassHomeworkDaoImpl by classHomeworkDao(); null until the first call.
   */
  private volatile ClassHomeworkDao classHomeworkDao;

  /**
   * Set to a HomeworkContentDaoImpl by homeworkContentDao(); null until the first call.
   */
  private volatile HomeworkContentDao homeworkContentDao;

  /**
   * Set to a SubjectGroupDaoImpl by subjectGroupDao(); null until the first call.
   */
  private volatile SubjectGroupDao subjectGroupDao;

  /**
   * Set to a MessageListDaoImpl by messageListDao(); null until the first call.
   */
  private volatile MessageListDao messageListDao;

  /**
   * Set to a MessageContentDaoImpl by messageContentDao(); null until the first call.
   */
  private volatile MessageContentDao messageContentDao;

  /**
   * Set to a ChatDaoImpl by chatDao(); null until the first call.
   */
  private volatile ChatDao chatDao;

  /**
   * Set to a GroupMemberDaoImpl by groupMemberDao(); null until the first call.
   */
  private volatile GroupMemberDao groupMemberDao;

  /**
   * Set to a BehaviorDaoImpl by behaviorDao(); null until the first call.
   */
  private volatile BehaviorDao behaviorDao;

  /**
   * Set to an ErrorListDaoImpl by errorListDao(); null until the first call.
   */
  private volatile ErrorListDao errorListDao;

  /**
   * Set to an ExamErrorListDaoImpl by examErrorListDao(); null until the first call.
   */
  private volatile ExamErrorListDao examErrorListDao;

  /**
   * Empties every tb_ table in one transaction, with foreign-key checks deferred to its end.
   */
  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless the builder allowed main-thread
    // queries. The check comes before any connection is taken, because emptying many tables and
    // then vacuuming can block for a long time.
    super.assertNotMainThread();
    // Takes the writable connection once. The same _db runs the deletes and, after the
    // transaction, the checkpoint and VACUUM, which use the raw connection rather than
    // RoomDatabase's transaction wrappers.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Opens the transaction through RoomDatabase rather than on _db, so the matching
      // endTransaction in the finally block lets Room's change tracking learn that tables were
      // written. If the caller already holds a transaction, this one nests inside it and nothing
      // commits until the outer one ends.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deletes run in array order. tb_chat comes before its parent tb_task_class, while
      // tb_error_list comes before its child tb_error_content. In that second case the ON DELETE
      // CASCADE rule removes the error content rows at once, leaving the later DELETE on
      // tb_error_content nothing to do. A table left out of this array keeps its rows, and
      // room_master_table is not in it.
      for (String _table : new String[] {"tb_behavior","tb_error_log","tb_course_material","tb_textbook","tb_group_member","tb_chat","tb_error_list","tb_exam_error_list","tb_error_content","tb_favorite","tb_message_list","tb_message_content","tb_subject_group","tb_subject","tb_user_answer","tb_entry_subject","tb_sign","tb_bill_template","tb_template_element","tb_task","tb_task_class","tb_class_homework","tb_homework_content","tb_practice","tb_course_textbook","tb_accountant","tb_accountant_chapter","tb_accountant_resource","tb_subject_result","tb_exam","tb_recent_study","tb_accountant_record","tb_voucher_group","tb_voucher_practice","tb_voucher_practice_history","tb_rush_level_textbook","tb_subject_level","tb_level_subject_group","tb_level_subject_error_list"}) {
        // A DELETE with no WHERE empties the table but leaves the AUTOINCREMENT counters in
        // sqlite_sequence alone. For example, if tb_behavior last used id 57, the first row
        // inserted after a clear gets 58, not 1. Backticks quote the table name.
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      // Reached only when every DELETE succeeded. If one throws, this is skipped and
      // endTransaction rolls back, so every table, cascaded rows included, keeps what it had. The
      // exception still leaves the method once the finally block has run.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in every case, committing on success and rolling back otherwise.
      // Room's wrapper also refreshes its change tracking once no transaction is left open, so
      // observers of the cleared tables are told.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. For example, if clearAllTables is called from
      // inside an outer Room transaction, the begin above only nests and endTransaction leaves the
      // outer one open. inTransaction() then stays true and VACUUM is skipped, and the deletes
      // commit later with the outer transaction.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the pages freed by the deletes are returned to the file system
        // instead of staying as free space inside it.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Room calls this while building the database to get the tracker that tells observers,
   * registered by table name, when those tables change. onOpen later binds the tracker to the open
   * connection.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty, with capacity 0, because no table here is an FTS table with shadow tables to map back
    // to its parent.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema declares no database views, so no view name has to be expanded to
    // the tables it reads.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the names passed here are watched, so a write to a table missing from this list would
    // wake no observer of it. The list holds the same 39 names, in the same order, as the array in
    // clearAllTables; room_master_table is not among them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_behavior","tb_error_log","tb_course_material","tb_textbook","tb_group_member","tb_chat","tb_error_list","tb_exam_error_list","tb_error_content","tb_favorite","tb_message_list","tb_message_content","tb_subject_group","tb_subject","tb_user_answer","tb_entry_subject","tb_sign","tb_bill_template","tb_template_element","tb_task","tb_task_class","tb_class_homework","tb_homework_content","tb_practice","tb_course_textbook","tb_accountant","tb_accountant_chapter","tb_accountant_resource","tb_subject_result","tb_exam","tb_recent_study","tb_accountant_record","tb_voucher_group","tb_voucher_practice","tb_voucher_practice_history","tb_rush_level_textbook","tb_subject_level","tb_level_subject_group","tb_level_subject_error_list");
  }

  /**
   * Room calls this once when the database object is built. The helper it returns opens the file
   * and routes create, open, upgrade and downgrade events through RoomOpenHelper and the delegate
   * defined inside.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 36 is the schema version the file must reach. RoomOpenHelper compares it with the version
    // stored in the file, then either creates the schema, runs migrations supplied in the
    // configuration, or, if the builder allows it, drops and recreates the tables through the
    // delegate's methods.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(36) {
      // Called by RoomOpenHelper for a brand-new file and again after dropAllTables in a
      // destructive migration. IF NOT EXISTS turns each statement into a no-op for a table or
      // index that is already present, so a repeated call does not fail.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is an AUTOINCREMENT key, so SQLite never hands out an id that a deleted row of this
        // table once had. Each NOT NULL here corresponds to a true not-null flag in the
        // tb_behavior block of onValidateSchema, and the two must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_behavior` (`remark` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `studentId` TEXT, `homeworkSendId` TEXT, `materialId` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `syncFlag` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `sendTime` INTEGER NOT NULL, `courseId` TEXT, `kpId` TEXT, `type` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_error_log` (`remark` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `studentId` TEXT, `mac` TEXT, `deviceName` TEXT, `resolution` TEXT, `osVersion` TEXT, `appName` TEXT, `packageName` TEXT, `versionNo` TEXT, `versionCode` INTEGER NOT NULL, `errorInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_course_material` (`remark` TEXT, `serverId` TEXT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT, `content` TEXT, `thumbnail` TEXT, `contentSize` TEXT, `favFlag` INTEGER NOT NULL, PRIMARY KEY(`serverId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_textbook` (`remark` TEXT, `serverId` TEXT NOT NULL, `level` INTEGER NOT NULL, `content` TEXT, `parentId` TEXT, `fileUrl` TEXT, PRIMARY KEY(`serverId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_group_member` (`remark` TEXT, `serverId` TEXT NOT NULL, `userName` TEXT, `sex` INTEGER NOT NULL, `profile` TEXT, `groupId` TEXT, `groupName` TEXT, PRIMARY KEY(`serverId`))");
        // SQLite accepts this reference to tb_task_class even though that table is created further
        // down, because a foreign key is only resolved when rows are written. Deleting a class row
        // removes its chat rows, and changing the class id rewrites classId here, both through
        // CASCADE.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_chat` (`remark` TEXT, `serverId` TEXT NOT NULL, `classId` TEXT, `chatType` INTEGER NOT NULL, `groupId` TEXT, `userId` TEXT, `msgType` INTEGER NOT NULL, `msgContent` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`serverId`), FOREIGN KEY(`classId`) REFERENCES `tb_task_class`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Indexes the child column so cascades and lookups by classId find chat rows without
        // scanning the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_chat_classId` ON `tb_chat` (`classId`)");
        // tb_error_list is a child of tb_textbook and the parent of tb_error_content. For example,
        // deleting textbook T removes the error lists whose textbookId is T, and each of those
        // deletions removes the error content rows whose errorListId matches that list's taskId —
        // two levels in one statement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_error_list` (`remark` TEXT, `taskId` TEXT NOT NULL, `textbookId` TEXT, `taskName` TEXT, `errorNumber` INTEGER NOT NULL, `courseId` TEXT, PRIMARY KEY(`taskId`), FOREIGN KEY(`textbookId`) REFERENCES `tb_textbook`(`serverId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_error_list_textbookId` ON `tb_error_list` (`textbookId`)");
        // Unlike tb_error_list, this table has no foreign key, so deleting a textbook leaves these
        // rows in place even when their textbookId matches it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_exam_error_list` (`remark` TEXT, `khzyFsId` TEXT NOT NULL, `taskType` INTEGER NOT NULL, `taskId` TEXT, `textbookId` TEXT, `taskName` TEXT, `errorNumber` INTEGER NOT NULL, `courseId` TEXT, `examName` TEXT, PRIMARY KEY(`khzyFsId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_exam_error_list_khzyFsId` ON `tb_exam_error_list` (`khzyFsId`)");
        // id is the local AUTOINCREMENT key, while errorListId refers to the TEXT key taskId of
        // tb_error_list.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_error_content` (`remark` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `studentId` TEXT, `errorListId` TEXT, `subjectId` TEXT, `subjectType` INTEGER NOT NULL, `errorFlag` INTEGER NOT NULL, `syncFlag` INTEGER NOT NULL, `errorCount` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, FOREIGN KEY(`errorListId`) REFERENCES `tb_error_list`(`taskId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // A second row with the same errorListId and subjectId breaks this unique index; what
        // follows then depends on the conflict strategy of the DAO that writes it. SQLite counts
        // NULLs as distinct here, so rows whose subjectId is NULL never collide with each other.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_error_content_errorListId_subjectId` ON `tb_error_content` (`errorListId`, `subjectId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_error_content_errorListId` ON `tb_error_content` (`errorListId`)");
        // serverId is the TEXT key, and textbookId ties each row to tb_textbook with cascading
        // delete and update.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_favorite` (`remark` TEXT, `serverId` TEXT NOT NULL, `textbookId` TEXT, `type` INTEGER NOT NULL, `subjectType` INTEGER NOT NULL, `content` TEXT, `favFlag` INTEGER NOT NULL, `syncFlag` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`serverId`), FOREIGN KEY(`textbookId`) REFERENCES `tb_textbook`(`serverId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_favorite_textbookId` ON `tb_favorite` (`textbookId`)");
        // The same content cannot be stored twice for one textbook, unless textbookId or content
        // is NULL, since NULLs never match in a unique index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_favorite_textbookId_content` ON `tb_favorite` (`textbookId`, `content`)");
        // teacherId is the key that tb_message_content.msgListId refers to. timestamp is declared
        // TEXT in this table, and the validation block expects TEXT for it too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_message_list` (`remark` TEXT, `teacherId` TEXT NOT NULL, `teacherName` TEXT, `teacherProfile` TEXT, `content` TEXT, `unreadCount` INTEGER NOT NULL, `timestamp` TEXT, PRIMARY KEY(`teacherId`))");
        // Deleting a tb_message_list row removes its messages through the cascade, and changing a
        // teacherId rewrites msgListId here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_message_content` (`remark` TEXT, `serverId` TEXT NOT NULL, `msgListId` TEXT, `msgType` INTEGER NOT NULL, `taskName` TEXT, `msgContent` TEXT, `sendFlag` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`serverId`), FOREIGN KEY(`msgListId`) REFERENCES `tb_message_list`(`teacherId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_message_content_msgListId` ON `tb_message_content` (`msgListId`)");
        // This table declares no foreign keys or indexes, so SQLite does not check hwContentId,
        // subjectId or textbookId against other tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_subject_group` (`remark` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hwContentId` TEXT, `subjectId` TEXT, `uAnswer` TEXT, `uScore` REAL NOT NULL, `state` INTEGER NOT NULL, `favFlag` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `textbookId` TEXT, `type` INTEGER NOT NULL, `doneSubCount` INTEGER NOT NULL, `totalSubCount` INTEGER NOT NULL, `normalSort` INTEGER NOT NULL, `useTime` INTEGER NOT NULL, `crosshead` INTEGER NOT NULL, `source` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_subject` (`remark` TEXT, `serverId` TEXT NOT NULL, `parentId` TEXT, `type` INTEGER NOT NULL, `question` TEXT, `body` TEXT, `answer` TEXT, `analysis` TEXT, `score` REAL NOT NULL, `favFlag` INTEGER NOT NULL, `level` INTEGER NOT NULL, `scoreRule` INTEGER NOT NULL, `keyWord` TEXT, `formula` INTEGER NOT NULL, PRIMARY KEY(`serverId`))");
        // subjectId refers to tb_subject.serverId, so deleting a subject also deletes the answers
        // stored for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_user_answer` (`remark` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordId` TEXT, `subjectId` TEXT, `uAnswer` TEXT, `uScore` REAL NOT NULL, `state` INTEGER NOT NULL, `doneSubCount` INTEGER NOT NULL, `totalSubCount` INTEGER NOT NULL, `useTime` INTEGER NOT NULL, FOREIGN KEY(`subjectId`) REFERENCES `tb_subject`(`serverId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_user_answer_recordId` ON `tb_user_answer` (`recordId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_user_answer_subjectId` ON `tb_user_answer` (`subjectId`)");
        // Allows one answer per recordId and subjectId pair. Together with the two single-column
        // indexes above, this table carries three indexes, all of which the validation block
        // lists.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_user_answer_recordId_subjectId` ON `tb_user_answer` (`recordId`, `subjectId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_entry_subject` (`remark` TEXT, `serverId` TEXT NOT NULL, `no` TEXT, `subType` INTEGER NOT NULL, `flag` TEXT, `name` TEXT, `parentId` TEXT, PRIMARY KEY(`serverId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_sign` (`remark` TEXT, `serverId` TEXT NOT NULL, `name` TEXT, `url` TEXT, `typeName` TEXT, PRIMARY KEY(`serverId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_bill_template` (`remark` TEXT, `serverId` TEXT NOT NULL, `name` TEXT, `url` TEXT, PRIMARY KEY(`serverId`))");
        // templateId ties each element to tb_bill_template with cascades. The position and size
        // columns are REAL, while fontHeight and roleId are INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_template_element` (`remark` TEXT, `serverId` TEXT NOT NULL, `templateId` TEXT, `type` INTEGER NOT NULL, `align` INTEGER NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `property` INTEGER NOT NULL, `fontHeight` INTEGER NOT NULL, `roleId` INTEGER NOT NULL, PRIMARY KEY(`serverId`), FOREIGN KEY(`templateId`) REFERENCES `tb_bill_template`(`serverId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_template_element_templateId` ON `tb_template_element` (`templateId`)");
        // courseName is TEXT NOT NULL, so an insert with a null courseName fails, unlike most
        // other text columns in this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_task` (`remark` TEXT, `serverId` TEXT NOT NULL, `courseId` TEXT, `textbookId` TEXT, `taskName` TEXT, `teacherId` TEXT, `teacherName` TEXT, `teacherProfile` TEXT, `sendTime` INTEGER NOT NULL, `taskState` INTEGER NOT NULL, `courseName` TEXT NOT NULL, PRIMARY KEY(`serverId`), FOREIGN KEY(`textbookId`) REFERENCES `tb_textbook`(`serverId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_task_textbookId` ON `tb_task` (`textbookId`)");
        // id is a TEXT key declared NOT NULL, and tb_chat and tb_class_homework refer to it.
        // taskId is indexed but is not a foreign key, so deleting a tb_task row does not touch
        // these rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_task_class` (`remark` TEXT, `id` TEXT NOT NULL, `taskId` TEXT, `hwId` TEXT, `hwName` TEXT, `taskType` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `sendTime` INTEGER NOT NULL, `doneCount` INTEGER NOT NULL, `totalCount` INTEGER NOT NULL, `taskState` INTEGER NOT NULL, `exerciseCount` INTEGER NOT NULL, `resourceCount` INTEGER NOT NULL, `answerState` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `passCorrectPercent` INTEGER NOT NULL, `delFlag` INTEGER NOT NULL, `answerTime` INTEGER NOT NULL, `answerTimeFlag` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_task_class_taskId` ON `tb_task_class` (`taskId`)");
        // Second level under tb_task_class. For example, deleting class row c1 removes the tb_chat
        // and tb_class_homework rows whose classId is c1. Each removed homework row then removes
        // the tb_homework_content rows whose homeworkId equals its sendId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_class_homework` (`remark` TEXT, `sendId` TEXT NOT NULL, `serverId` TEXT, `classId` TEXT, `timestamp` INTEGER NOT NULL, `sendTime` INTEGER NOT NULL, PRIMARY KEY(`sendId`), FOREIGN KEY(`classId`) REFERENCES `tb_task_class`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_class_homework_classId` ON `tb_class_homework` (`classId`)");
        // Third level of the chain: homeworkId points at tb_class_homework.sendId, that table's
        // key, not at its serverId column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_homework_content` (`remark` TEXT, `id` TEXT NOT NULL, `homeworkId` TEXT, `type` INTEGER NOT NULL, `content` TEXT, `name` TEXT, `readFlag` INTEGER NOT NULL, `syncFlag` INTEGER NOT NULL, `favFlag` INTEGER NOT NULL, `sendTime` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`homeworkId`) REFERENCES `tb_class_homework`(`sendId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_homework_content_homeworkId` ON `tb_homework_content` (`homeworkId`)");
        // Tied to tb_textbook the same way tb_task is, and courseName is likewise NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_practice` (`remark` TEXT, `serverId` TEXT NOT NULL, `courseId` TEXT, `textbookId` TEXT, `practiceName` TEXT, `teacherId` TEXT, `teacherName` TEXT, `teacherProfile` TEXT, `sendTime` INTEGER NOT NULL, `taskState` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `answerState` INTEGER NOT NULL, `doneCount` INTEGER NOT NULL, `totalCount` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `passCorrectPercent` INTEGER NOT NULL, `totalScore` REAL NOT NULL, `uScore` REAL NOT NULL, `useTime` INTEGER NOT NULL, `courseName` TEXT NOT NULL, `khzyAnswerTime` INTEGER NOT NULL, `answerTimeFlag` TEXT, PRIMARY KEY(`serverId`), FOREIGN KEY(`textbookId`) REFERENCES `tb_textbook`(`serverId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_practice_textbookId` ON `tb_practice` (`textbookId`)");
        // Same columns as tb_textbook, but no table refers to it and it refers to none, so
        // deleting its rows cascades nowhere.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_course_textbook` (`remark` TEXT, `serverId` TEXT NOT NULL, `level` INTEGER NOT NULL, `content` TEXT, `parentId` TEXT, `fileUrl` TEXT, PRIMARY KEY(`serverId`))");
        // No foreign keys or indexes. Every count, time and percent column here is INTEGER NOT
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_accountant` (`remark` TEXT, `serverId` TEXT NOT NULL, `courseName` TEXT, `bookName` TEXT, `totalTime` INTEGER NOT NULL, `totalCount` INTEGER NOT NULL, `scorePrecent` INTEGER NOT NULL, `numberTime` INTEGER NOT NULL, PRIMARY KEY(`serverId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_accountant_chapter` (`remark` TEXT, `serverId` TEXT NOT NULL, `bookId` TEXT, `level` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `content` TEXT, `parentId` TEXT, `userScore` REAL NOT NULL, `totalScore` REAL NOT NULL, PRIMARY KEY(`serverId`))");
        // levelId refers to tb_accountant_chapter.serverId, so deleting a chapter removes its
        // resource rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_accountant_resource` (`remark` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `levelId` TEXT, `subjectId` TEXT, `content` TEXT, `resThumbnail` TEXT, `md5` TEXT, `finished` INTEGER NOT NULL, `resPath` TEXT, `uAnswer` TEXT, `uScore` REAL NOT NULL, `state` INTEGER NOT NULL, `type` INTEGER NOT NULL, `doneSubCount` INTEGER NOT NULL, `totalSubCount` INTEGER NOT NULL, `crosshead` INTEGER NOT NULL, FOREIGN KEY(`levelId`) REFERENCES `tb_accountant_chapter`(`serverId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_accountant_resource_levelId` ON `tb_accountant_resource` (`levelId`)");
        // homeworkId is the key but is not a foreign key, so these rows stay when homework rows
        // are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_subject_result` (`remark` TEXT, `homeworkId` TEXT NOT NULL, `countScore` REAL NOT NULL, `score` REAL NOT NULL, PRIMARY KEY(`homeworkId`))");
        // No foreign keys or indexes. type is TEXT in this table, and validation expects TEXT for
        // it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_exam` (`remark` TEXT, `serverId` TEXT NOT NULL, `sendId` TEXT, `courseId` TEXT, `courseName` TEXT, `examName` TEXT, `sendTime` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `useTime` INTEGER NOT NULL, `totalScore` REAL NOT NULL, `uScore` REAL NOT NULL, `taskState` INTEGER NOT NULL, `answerState` INTEGER NOT NULL, `passCorrectPercent` INTEGER NOT NULL, `totalCount` INTEGER NOT NULL, `type` TEXT, `randomOptionsState` INTEGER NOT NULL, `teacherName` TEXT, `answerTime` INTEGER NOT NULL, `answerTimeFlag` TEXT, PRIMARY KEY(`serverId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_recent_study` (`remark` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courseId` TEXT, `courseName` TEXT, `firstKpName` TEXT, `secondKpName` TEXT, `secondKpId` TEXT, `lastStudyDate` INTEGER NOT NULL)");
        // chapterId and bookId are plain text columns with no foreign key to the accountant
        // tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_accountant_record` (`remark` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chapterId` TEXT, `bookId` TEXT, `doneCount` INTEGER NOT NULL, `totalScore` REAL NOT NULL, `selfScore` REAL NOT NULL, `spendTime` INTEGER NOT NULL, `submitTime` INTEGER NOT NULL)");
        // The three voucher tables carry no foreign keys, so SQLite does not check voucherGroupId
        // or voucherPracticeId against anything.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_voucher_group` (`remark` TEXT, `serverId` TEXT NOT NULL, `voucherTypeId` TEXT, `groupName` TEXT, PRIMARY KEY(`serverId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_voucher_practice` (`remark` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `voucherGroupId` TEXT, `subjectId` TEXT, `uAnswer` TEXT, `uScore` REAL NOT NULL, `state` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_voucher_practice_history` (`remark` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `voucherPracticeId` TEXT, `subjectId` TEXT, `createDate` INTEGER NOT NULL, `totalScore` REAL NOT NULL, `uScore` REAL NOT NULL, `state` INTEGER NOT NULL, `exerciseBankId` TEXT, `useTime` INTEGER NOT NULL, `courseId` TEXT)");
        // Same tree-shaped columns as tb_textbook, plus counters and times; nothing refers to this
        // table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_rush_level_textbook` (`remark` TEXT, `serverId` TEXT NOT NULL, `level` INTEGER NOT NULL, `content` TEXT, `parentId` TEXT, `errorCount` INTEGER NOT NULL, `sortNum` INTEGER NOT NULL, `passingRate` INTEGER NOT NULL, `updateResTime` INTEGER NOT NULL, `sourceType` INTEGER NOT NULL, PRIMARY KEY(`serverId`))");
        // nodeId is the key, and courseId is NOT NULL as well, so every row must name a course.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_subject_level` (`remark` TEXT, `nodeId` TEXT NOT NULL, `courseId` TEXT NOT NULL, `lock` INTEGER NOT NULL, `progressPercent` INTEGER NOT NULL, `starNumber` INTEGER NOT NULL, `flag` INTEGER NOT NULL, `name` TEXT, `state` INTEGER NOT NULL, `totalCount` INTEGER NOT NULL, `totalScore` REAL NOT NULL, `rightCount` INTEGER NOT NULL, `uScore` REAL NOT NULL, `spendTime` INTEGER NOT NULL, `uTotalScore` REAL NOT NULL, `uTotalCount` INTEGER NOT NULL, `sortNum` INTEGER NOT NULL, `accuracy` INTEGER NOT NULL, PRIMARY KEY(`nodeId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_level_subject_group` (`remark` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nodeId` TEXT, `subjectId` TEXT, `uAnswer` TEXT, `uScore` REAL NOT NULL, `state` INTEGER NOT NULL, `time` INTEGER NOT NULL, `textbookId` TEXT, `doneSubCount` INTEGER NOT NULL, `totalSubCount` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_level_subject_error_list` (`remark` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subjectId` TEXT, `courseId` TEXT)");
        // Holds the schema identity that RoomOpenHelper reads on each open and compares with the
        // identity hash passed at the end of this delegate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so running createAllTables again
        // rewrites the hash instead of adding a row. The string must equal the first hash argument
        // given to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '19d1780068e5f2c32f64dbc352e36057')");
      }

      // Used by RoomOpenHelper when a destructive rebuild replaces a migration. createAllTables
      // follows, so every row in these tables is lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets the drops continue when an older file lacks a table. room_master_table is
        // not dropped; createAllTables rewrites its row afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `tb_behavior`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_error_log`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_course_material`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_textbook`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_group_member`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_chat`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_error_list`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_exam_error_list`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_error_content`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_favorite`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_message_list`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_message_content`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_subject_group`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_subject`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_user_answer`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_entry_subject`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_sign`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_bill_template`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_template_element`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_task`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_task_class`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_class_homework`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_homework_content`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_practice`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_course_textbook`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_accountant`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_accountant_chapter`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_accountant_resource`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_subject_result`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_exam`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_recent_study`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_accountant_record`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_voucher_group`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_voucher_practice`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_voucher_practice_history`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_rush_level_textbook`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_subject_level`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_level_subject_group`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_level_subject_error_list`");
        // Registered callbacks hear of the destructive migration only after all tables are gone.
        // mCallbacks is null when the builder registered none, and the loop then does nothing.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs for a brand-new file after createAllTables and passes the connection to each
      // registered callback in registration order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in RoomDatabase's mDatabase field, which Room uses to tell whether
        // the database is open.
        mDatabase = _db;
        // SQLite starts each connection with foreign keys off. Without this line none of the
        // CASCADE rules in createAllTables would fire. It runs before the callbacks so that their
        // writes are checked too.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker's bookkeeping on this connection, so writes to the
        // tables named in createInvalidationTracker reach observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migrations run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes the sync triggers Room keeps for FTS tables, so a migration can change those
        // tables without the triggers getting in the way.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Called by RoomOpenHelper after migrations. It checks the tables one at a time in
      // createAllTables order and stops at the first mismatch. It then returns a failed result
      // whose text names the table, the entity class, and the expected and found shapes, and
      // RoomOpenHelper turns that into an IllegalStateException. The method returns a valid result
      // only after every table matches.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column entry gives the name, declared type, the NOT NULL flag, the position in the
        // primary key (0 when the column is not part of it) and the default, null here because no
        // column declares one. For example, id is INTEGER, NOT NULL and key position 1, while
        // remark is TEXT, nullable and position 0. The map is sized for the 14 columns.
        final HashMap<String, TableInfo.Column> _columnsTbBehavior = new HashMap<String, TableInfo.Column>(14);
        _columnsTbBehavior.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbBehavior.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTbBehavior.put("studentId", new TableInfo.Column("studentId", "TEXT", false, 0, null, 1));
        _columnsTbBehavior.put("homeworkSendId", new TableInfo.Column("homeworkSendId", "TEXT", false, 0, null, 1));
        _columnsTbBehavior.put("materialId", new TableInfo.Column("materialId", "TEXT", false, 0, null, 1));
        _columnsTbBehavior.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsTbBehavior.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        _columnsTbBehavior.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsTbBehavior.put("syncFlag", new TableInfo.Column("syncFlag", "INTEGER", true, 0, null, 1));
        _columnsTbBehavior.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsTbBehavior.put("sendTime", new TableInfo.Column("sendTime", "INTEGER", true, 0, null, 1));
        _columnsTbBehavior.put("courseId", new TableInfo.Column("courseId", "TEXT", false, 0, null, 1));
        _columnsTbBehavior.put("kpId", new TableInfo.Column("kpId", "TEXT", false, 0, null, 1));
        _columnsTbBehavior.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        // Both sets are empty, so a migration that adds an index or foreign key to tb_behavior
        // would fail this comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbBehavior = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbBehavior = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbBehavior = new TableInfo("tb_behavior", _columnsTbBehavior, _foreignKeysTbBehavior, _indicesTbBehavior);
        // Reads the live table's columns, foreign keys and indexes from SQLite, so equals below
        // compares structure, not rows.
        final TableInfo _existingTbBehavior = TableInfo.read(_db, "tb_behavior");
        // For example, if a migration left startTime nullable, the live column's not-null flag is
        // false against true here. equals then fails and the method returns before tb_error_log is
        // looked at.
        if (! _infoTbBehavior.equals(_existingTbBehavior)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_behavior(com.edu.framework.db.entity.mine.BehaviorEntity).\n"
                  + " Expected:\n" + _infoTbBehavior + "\n"
                  + " Found:\n" + _existingTbBehavior);
        }
        // Twelve columns. Apart from the id key, versionCode is the only NOT NULL column.
        final HashMap<String, TableInfo.Column> _columnsTbErrorLog = new HashMap<String, TableInfo.Column>(12);
        _columnsTbErrorLog.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbErrorLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTbErrorLog.put("studentId", new TableInfo.Column("studentId", "TEXT", false, 0, null, 1));
        _columnsTbErrorLog.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, 1));
        _columnsTbErrorLog.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
        _columnsTbErrorLog.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, 1));
        _columnsTbErrorLog.put("osVersion", new TableInfo.Column("osVersion", "TEXT", false, 0, null, 1));
        _columnsTbErrorLog.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, 1));
        _columnsTbErrorLog.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, 1));
        _columnsTbErrorLog.put("versionNo", new TableInfo.Column("versionNo", "TEXT", false, 0, null, 1));
        _columnsTbErrorLog.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, null, 1));
        _columnsTbErrorLog.put("errorInfo", new TableInfo.Column("errorInfo", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbErrorLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbErrorLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbErrorLog = new TableInfo("tb_error_log", _columnsTbErrorLog, _foreignKeysTbErrorLog, _indicesTbErrorLog);
        final TableInfo _existingTbErrorLog = TableInfo.read(_db, "tb_error_log");
        if (! _infoTbErrorLog.equals(_existingTbErrorLog)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_error_log(com.edu.framework.db.entity.mine.ErrorLogEntity).\n"
                  + " Expected:\n" + _infoTbErrorLog + "\n"
                  + " Found:\n" + _existingTbErrorLog);
        }
        // serverId is a TEXT key at position 1, with its not-null flag true because the CREATE
        // statement declares it NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTbCourseMaterial = new HashMap<String, TableInfo.Column>(8);
        _columnsTbCourseMaterial.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbCourseMaterial.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, 1));
        _columnsTbCourseMaterial.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsTbCourseMaterial.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTbCourseMaterial.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsTbCourseMaterial.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsTbCourseMaterial.put("contentSize", new TableInfo.Column("contentSize", "TEXT", false, 0, null, 1));
        _columnsTbCourseMaterial.put("favFlag", new TableInfo.Column("favFlag", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbCourseMaterial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbCourseMaterial = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbCourseMaterial = new TableInfo("tb_course_material", _columnsTbCourseMaterial, _foreignKeysTbCourseMaterial, _indicesTbCourseMaterial);
        final TableInfo _existingTbCourseMaterial = TableInfo.read(_db, "tb_course_material");
        if (! _infoTbCourseMaterial.equals(_existingTbCourseMaterial)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_course_material(com.edu.framework.db.entity.course.CourseMaterialEntity).\n"
                  + " Expected:\n" + _infoTbCourseMaterial + "\n"
                  + " Found:\n" + _existingTbCourseMaterial);
        }
        // tb_textbook is the parent of tb_error_list, tb_favorite, tb_task and tb_practice, yet
        // its own sets are empty. Those links are checked in each child's block.
        final HashMap<String, TableInfo.Column> _columnsTbTextbook = new HashMap<String, TableInfo.Column>(6);
        _columnsTbTextbook.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbTextbook.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, 1));
        _columnsTbTextbook.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsTbTextbook.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsTbTextbook.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, 1));
        _columnsTbTextbook.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbTextbook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbTextbook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbTextbook = new TableInfo("tb_textbook", _columnsTbTextbook, _foreignKeysTbTextbook, _indicesTbTextbook);
        final TableInfo _existingTbTextbook = TableInfo.read(_db, "tb_textbook");
        if (! _infoTbTextbook.equals(_existingTbTextbook)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_textbook(com.edu.framework.db.entity.course.TextBookEntity).\n"
                  + " Expected:\n" + _infoTbTextbook + "\n"
                  + " Found:\n" + _existingTbTextbook);
        }
        // No foreign keys or indexes; groupId and groupName are plain nullable text.
        final HashMap<String, TableInfo.Column> _columnsTbGroupMember = new HashMap<String, TableInfo.Column>(7);
        _columnsTbGroupMember.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbGroupMember.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, 1));
        _columnsTbGroupMember.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
        _columnsTbGroupMember.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, 1));
        _columnsTbGroupMember.put("profile", new TableInfo.Column("profile", "TEXT", false, 0, null, 1));
        _columnsTbGroupMember.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, 1));
        _columnsTbGroupMember.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbGroupMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbGroupMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbGroupMember = new TableInfo("tb_group_member", _columnsTbGroupMember, _foreignKeysTbGroupMember, _indicesTbGroupMember);
        final TableInfo _existingTbGroupMember = TableInfo.read(_db, "tb_group_member");
        if (! _infoTbGroupMember.equals(_existingTbGroupMember)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_group_member(com.edu.framework.db.entity.group.GroupMemberEntity).\n"
                  + " Expected:\n" + _infoTbGroupMember + "\n"
                  + " Found:\n" + _existingTbGroupMember);
        }
        // tb_chat is the first block that expects a foreign key and an index, both sized 1.
        final HashMap<String, TableInfo.Column> _columnsTbChat = new HashMap<String, TableInfo.Column>(9);
        _columnsTbChat.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbChat.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, 1));
        _columnsTbChat.put("classId", new TableInfo.Column("classId", "TEXT", false, 0, null, 1));
        _columnsTbChat.put("chatType", new TableInfo.Column("chatType", "INTEGER", true, 0, null, 1));
        _columnsTbChat.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, 1));
        _columnsTbChat.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsTbChat.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0, null, 1));
        _columnsTbChat.put("msgContent", new TableInfo.Column("msgContent", "TEXT", false, 0, null, 1));
        _columnsTbChat.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbChat = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE
        // action, the child columns and the parent columns. Both actions are CASCADE, matching the
        // CREATE statement.
        _foreignKeysTbChat.add(new TableInfo.ForeignKey("tb_task_class", "CASCADE", "CASCADE", Arrays.asList("classId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTbChat = new HashSet<TableInfo.Index>(1);
        // The Index arguments are the name, the unique flag and the column list. The unique flag
        // and columns must match the live index for validation to pass.
        _indicesTbChat.add(new TableInfo.Index("index_tb_chat_classId", false, Arrays.asList("classId")));
        final TableInfo _infoTbChat = new TableInfo("tb_chat", _columnsTbChat, _foreignKeysTbChat, _indicesTbChat);
        final TableInfo _existingTbChat = TableInfo.read(_db, "tb_chat");
        if (! _infoTbChat.equals(_existingTbChat)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_chat(com.edu.framework.db.entity.group.ChatEntity).\n"
                  + " Expected:\n" + _infoTbChat + "\n"
                  + " Found:\n" + _existingTbChat);
        }
        // taskId is the TEXT key at position 1, the column tb_error_content refers to.
        final HashMap<String, TableInfo.Column> _columnsTbErrorList = new HashMap<String, TableInfo.Column>(6);
        _columnsTbErrorList.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbErrorList.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 1, null, 1));
        _columnsTbErrorList.put("textbookId", new TableInfo.Column("textbookId", "TEXT", false, 0, null, 1));
        _columnsTbErrorList.put("taskName", new TableInfo.Column("taskName", "TEXT", false, 0, null, 1));
        _columnsTbErrorList.put("errorNumber", new TableInfo.Column("errorNumber", "INTEGER", true, 0, null, 1));
        _columnsTbErrorList.put("courseId", new TableInfo.Column("courseId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbErrorList = new HashSet<TableInfo.ForeignKey>(1);
        // Child column textbookId and parent column serverId are given as one-element lists, in
        // the same order.
        _foreignKeysTbErrorList.add(new TableInfo.ForeignKey("tb_textbook", "CASCADE", "CASCADE", Arrays.asList("textbookId"), Arrays.asList("serverId")));
        final HashSet<TableInfo.Index> _indicesTbErrorList = new HashSet<TableInfo.Index>(1);
        _indicesTbErrorList.add(new TableInfo.Index("index_tb_error_list_textbookId", false, Arrays.asList("textbookId")));
        final TableInfo _infoTbErrorList = new TableInfo("tb_error_list", _columnsTbErrorList, _foreignKeysTbErrorList, _indicesTbErrorList);
        final TableInfo _existingTbErrorList = TableInfo.read(_db, "tb_error_list");
        if (! _infoTbErrorList.equals(_existingTbErrorList)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_error_list(com.edu.framework.db.entity.mine.ErrorListEntity).\n"
                  + " Expected:\n" + _infoTbErrorList + "\n"
                  + " Found:\n" + _existingTbErrorList);
        }
        // Nine columns with khzyFsId as the key. taskId and textbookId are plain nullable text
        // here.
        final HashMap<String, TableInfo.Column> _columnsTbExamErrorList = new HashMap<String, TableInfo.Column>(9);
        _columnsTbExamErrorList.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbExamErrorList.put("khzyFsId", new TableInfo.Column("khzyFsId", "TEXT", true, 1, null, 1));
        _columnsTbExamErrorList.put("taskType", new TableInfo.Column("taskType", "INTEGER", true, 0, null, 1));
        _columnsTbExamErrorList.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0, null, 1));
        _columnsTbExamErrorList.put("textbookId", new TableInfo.Column("textbookId", "TEXT", false, 0, null, 1));
        _columnsTbExamErrorList.put("taskName", new TableInfo.Column("taskName", "TEXT", false, 0, null, 1));
        _columnsTbExamErrorList.put("errorNumber", new TableInfo.Column("errorNumber", "INTEGER", true, 0, null, 1));
        _columnsTbExamErrorList.put("courseId", new TableInfo.Column("courseId", "TEXT", false, 0, null, 1));
        _columnsTbExamErrorList.put("examName", new TableInfo.Column("examName", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbExamErrorList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbExamErrorList = new HashSet<TableInfo.Index>(1);
        // Expects the non-unique index on khzyFsId that createAllTables builds.
        _indicesTbExamErrorList.add(new TableInfo.Index("index_tb_exam_error_list_khzyFsId", false, Arrays.asList("khzyFsId")));
        final TableInfo _infoTbExamErrorList = new TableInfo("tb_exam_error_list", _columnsTbExamErrorList, _foreignKeysTbExamErrorList, _indicesTbExamErrorList);
        final TableInfo _existingTbExamErrorList = TableInfo.read(_db, "tb_exam_error_list");
        if (! _infoTbExamErrorList.equals(_existingTbExamErrorList)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_exam_error_list(com.edu.framework.db.entity.mine.ExamErrorListEntity).\n"
                  + " Expected:\n" + _infoTbExamErrorList + "\n"
                  + " Found:\n" + _existingTbExamErrorList);
        }
        // Ten columns, with id as the AUTOINCREMENT key.
        final HashMap<String, TableInfo.Column> _columnsTbErrorContent = new HashMap<String, TableInfo.Column>(10);
        _columnsTbErrorContent.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbErrorContent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTbErrorContent.put("studentId", new TableInfo.Column("studentId", "TEXT", false, 0, null, 1));
        _columnsTbErrorContent.put("errorListId", new TableInfo.Column("errorListId", "TEXT", false, 0, null, 1));
        _columnsTbErrorContent.put("subjectId", new TableInfo.Column("subjectId", "TEXT", false, 0, null, 1));
        _columnsTbErrorContent.put("subjectType", new TableInfo.Column("subjectType", "INTEGER", true, 0, null, 1));
        _columnsTbErrorContent.put("errorFlag", new TableInfo.Column("errorFlag", "INTEGER", true, 0, null, 1));
        _columnsTbErrorContent.put("syncFlag", new TableInfo.Column("syncFlag", "INTEGER", true, 0, null, 1));
        _columnsTbErrorContent.put("errorCount", new TableInfo.Column("errorCount", "INTEGER", true, 0, null, 1));
        _columnsTbErrorContent.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbErrorContent = new HashSet<TableInfo.ForeignKey>(1);
        // The parent column is taskId of tb_error_list, not a serverId column as in most other
        // links.
        _foreignKeysTbErrorContent.add(new TableInfo.ForeignKey("tb_error_list", "CASCADE", "CASCADE", Arrays.asList("errorListId"), Arrays.asList("taskId")));
        final HashSet<TableInfo.Index> _indicesTbErrorContent = new HashSet<TableInfo.Index>(2);
        // The pair index carries true as its unique flag and the single-column index false.
        // Swapping them would fail validation even though both indexes exist.
        _indicesTbErrorContent.add(new TableInfo.Index("index_tb_error_content_errorListId_subjectId", true, Arrays.asList("errorListId", "subjectId")));
        _indicesTbErrorContent.add(new TableInfo.Index("index_tb_error_content_errorListId", false, Arrays.asList("errorListId")));
        final TableInfo _infoTbErrorContent = new TableInfo("tb_error_content", _columnsTbErrorContent, _foreignKeysTbErrorContent, _indicesTbErrorContent);
        final TableInfo _existingTbErrorContent = TableInfo.read(_db, "tb_error_content");
        if (! _infoTbErrorContent.equals(_existingTbErrorContent)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_error_content(com.edu.framework.db.entity.mine.ErrorContentEntity).\n"
                  + " Expected:\n" + _infoTbErrorContent + "\n"
                  + " Found:\n" + _existingTbErrorContent);
        }
        // Nine columns; content is nullable text, which matters for the unique pair index below.
        final HashMap<String, TableInfo.Column> _columnsTbFavorite = new HashMap<String, TableInfo.Column>(9);
        _columnsTbFavorite.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbFavorite.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, 1));
        _columnsTbFavorite.put("textbookId", new TableInfo.Column("textbookId", "TEXT", false, 0, null, 1));
        _columnsTbFavorite.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsTbFavorite.put("subjectType", new TableInfo.Column("subjectType", "INTEGER", true, 0, null, 1));
        _columnsTbFavorite.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsTbFavorite.put("favFlag", new TableInfo.Column("favFlag", "INTEGER", true, 0, null, 1));
        _columnsTbFavorite.put("syncFlag", new TableInfo.Column("syncFlag", "INTEGER", true, 0, null, 1));
        _columnsTbFavorite.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbFavorite = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTbFavorite.add(new TableInfo.ForeignKey("tb_textbook", "CASCADE", "CASCADE", Arrays.asList("textbookId"), Arrays.asList("serverId")));
        final HashSet<TableInfo.Index> _indicesTbFavorite = new HashSet<TableInfo.Index>(2);
        _indicesTbFavorite.add(new TableInfo.Index("index_tb_favorite_textbookId", false, Arrays.asList("textbookId")));
        // The unique flag is true only for the textbookId and content pair; the textbookId index
        // alone is false.
        _indicesTbFavorite.add(new TableInfo.Index("index_tb_favorite_textbookId_content", true, Arrays.asList("textbookId", "content")));
        final TableInfo _infoTbFavorite = new TableInfo("tb_favorite", _columnsTbFavorite, _foreignKeysTbFavorite, _indicesTbFavorite);
        final TableInfo _existingTbFavorite = TableInfo.read(_db, "tb_favorite");
        if (! _infoTbFavorite.equals(_existingTbFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_favorite(com.edu.framework.db.entity.mine.FavoriteEntity).\n"
                  + " Expected:\n" + _infoTbFavorite + "\n"
                  + " Found:\n" + _existingTbFavorite);
        }
        // teacherId is the TEXT key at position 1.
        final HashMap<String, TableInfo.Column> _columnsTbMessageList = new HashMap<String, TableInfo.Column>(7);
        _columnsTbMessageList.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbMessageList.put("teacherId", new TableInfo.Column("teacherId", "TEXT", true, 1, null, 1));
        _columnsTbMessageList.put("teacherName", new TableInfo.Column("teacherName", "TEXT", false, 0, null, 1));
        _columnsTbMessageList.put("teacherProfile", new TableInfo.Column("teacherProfile", "TEXT", false, 0, null, 1));
        _columnsTbMessageList.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsTbMessageList.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, 1));
        // timestamp is expected as nullable TEXT, matching this table's CREATE statement rather
        // than the INTEGER timestamps elsewhere.
        _columnsTbMessageList.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbMessageList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbMessageList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbMessageList = new TableInfo("tb_message_list", _columnsTbMessageList, _foreignKeysTbMessageList, _indicesTbMessageList);
        final TableInfo _existingTbMessageList = TableInfo.read(_db, "tb_message_list");
        if (! _infoTbMessageList.equals(_existingTbMessageList)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_message_list(com.edu.framework.db.entity.msg.MessageListEntity).\n"
                  + " Expected:\n" + _infoTbMessageList + "\n"
                  + " Found:\n" + _existingTbMessageList);
        }
        // Eight columns; sendFlag and timestamp are INTEGER NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTbMessageContent = new HashMap<String, TableInfo.Column>(8);
        _columnsTbMessageContent.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbMessageContent.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, 1));
        _columnsTbMessageContent.put("msgListId", new TableInfo.Column("msgListId", "TEXT", false, 0, null, 1));
        _columnsTbMessageContent.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0, null, 1));
        _columnsTbMessageContent.put("taskName", new TableInfo.Column("taskName", "TEXT", false, 0, null, 1));
        _columnsTbMessageContent.put("msgContent", new TableInfo.Column("msgContent", "TEXT", false, 0, null, 1));
        _columnsTbMessageContent.put("sendFlag", new TableInfo.Column("sendFlag", "INTEGER", true, 0, null, 1));
        _columnsTbMessageContent.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbMessageContent = new HashSet<TableInfo.ForeignKey>(1);
        // The parent column is teacherId of tb_message_list.
        _foreignKeysTbMessageContent.add(new TableInfo.ForeignKey("tb_message_list", "CASCADE", "CASCADE", Arrays.asList("msgListId"), Arrays.asList("teacherId")));
        final HashSet<TableInfo.Index> _indicesTbMessageContent = new HashSet<TableInfo.Index>(1);
        _indicesTbMessageContent.add(new TableInfo.Index("index_tb_message_content_msgListId", false, Arrays.asList("msgListId")));
        final TableInfo _infoTbMessageContent = new TableInfo("tb_message_content", _columnsTbMessageContent, _foreignKeysTbMessageContent, _indicesTbMessageContent);
        final TableInfo _existingTbMessageContent = TableInfo.read(_db, "tb_message_content");
        if (! _infoTbMessageContent.equals(_existingTbMessageContent)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_message_content(com.edu.framework.db.entity.msg.MessageContentEntity).\n"
                  + " Expected:\n" + _infoTbMessageContent + "\n"
                  + " Found:\n" + _existingTbMessageContent);
        }
        // Seventeen columns with no foreign keys or indexes, so only the column shapes are
        // compared.
        final HashMap<String, TableInfo.Column> _columnsTbSubjectGroup = new HashMap<String, TableInfo.Column>(17);
        _columnsTbSubjectGroup.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbSubjectGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTbSubjectGroup.put("hwContentId", new TableInfo.Column("hwContentId", "TEXT", false, 0, null, 1));
        _columnsTbSubjectGroup.put("subjectId", new TableInfo.Column("subjectId", "TEXT", false, 0, null, 1));
        _columnsTbSubjectGroup.put("uAnswer", new TableInfo.Column("uAnswer", "TEXT", false, 0, null, 1));
        _columnsTbSubjectGroup.put("uScore", new TableInfo.Column("uScore", "REAL", true, 0, null, 1));
        _columnsTbSubjectGroup.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsTbSubjectGroup.put("favFlag", new TableInfo.Column("favFlag", "INTEGER", true, 0, null, 1));
        _columnsTbSubjectGroup.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsTbSubjectGroup.put("textbookId", new TableInfo.Column("textbookId", "TEXT", false, 0, null, 1));
        _columnsTbSubjectGroup.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsTbSubjectGroup.put("doneSubCount", new TableInfo.Column("doneSubCount", "INTEGER", true, 0, null, 1));
        _columnsTbSubjectGroup.put("totalSubCount", new TableInfo.Column("totalSubCount", "INTEGER", true, 0, null, 1));
        _columnsTbSubjectGroup.put("normalSort", new TableInfo.Column("normalSort", "INTEGER", true, 0, null, 1));
        _columnsTbSubjectGroup.put("useTime", new TableInfo.Column("useTime", "INTEGER", true, 0, null, 1));
        _columnsTbSubjectGroup.put("crosshead", new TableInfo.Column("crosshead", "INTEGER", true, 0, null, 1));
        _columnsTbSubjectGroup.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbSubjectGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbSubjectGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbSubjectGroup = new TableInfo("tb_subject_group", _columnsTbSubjectGroup, _foreignKeysTbSubjectGroup, _indicesTbSubjectGroup);
        final TableInfo _existingTbSubjectGroup = TableInfo.read(_db, "tb_subject_group");
        if (! _infoTbSubjectGroup.equals(_existingTbSubjectGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_subject_group(com.edu.framework.db.entity.subject.SubjectGroupEntity).\n"
                  + " Expected:\n" + _infoTbSubjectGroup + "\n"
                  + " Found:\n" + _existingTbSubjectGroup);
        }
        // Fourteen columns with serverId as key. score is REAL and formula is INTEGER, both NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsTbSubject = new HashMap<String, TableInfo.Column>(14);
        _columnsTbSubject.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbSubject.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, 1));
        _columnsTbSubject.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, 1));
        _columnsTbSubject.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsTbSubject.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, 1));
        _columnsTbSubject.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columnsTbSubject.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, 1));
        _columnsTbSubject.put("analysis", new TableInfo.Column("analysis", "TEXT", false, 0, null, 1));
        _columnsTbSubject.put("score", new TableInfo.Column("score", "REAL", true, 0, null, 1));
        _columnsTbSubject.put("favFlag", new TableInfo.Column("favFlag", "INTEGER", true, 0, null, 1));
        _columnsTbSubject.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsTbSubject.put("scoreRule", new TableInfo.Column("scoreRule", "INTEGER", true, 0, null, 1));
        _columnsTbSubject.put("keyWord", new TableInfo.Column("keyWord", "TEXT", false, 0, null, 1));
        _columnsTbSubject.put("formula", new TableInfo.Column("formula", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbSubject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbSubject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbSubject = new TableInfo("tb_subject", _columnsTbSubject, _foreignKeysTbSubject, _indicesTbSubject);
        final TableInfo _existingTbSubject = TableInfo.read(_db, "tb_subject");
        if (! _infoTbSubject.equals(_existingTbSubject)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_subject(com.edu.framework.db.entity.subject.SubjectEntity).\n"
                  + " Expected:\n" + _infoTbSubject + "\n"
                  + " Found:\n" + _existingTbSubject);
        }
        // Ten columns; recordId and subjectId are nullable.
        final HashMap<String, TableInfo.Column> _columnsTbUserAnswer = new HashMap<String, TableInfo.Column>(10);
        _columnsTbUserAnswer.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbUserAnswer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTbUserAnswer.put("recordId", new TableInfo.Column("recordId", "TEXT", false, 0, null, 1));
        _columnsTbUserAnswer.put("subjectId", new TableInfo.Column("subjectId", "TEXT", false, 0, null, 1));
        _columnsTbUserAnswer.put("uAnswer", new TableInfo.Column("uAnswer", "TEXT", false, 0, null, 1));
        _columnsTbUserAnswer.put("uScore", new TableInfo.Column("uScore", "REAL", true, 0, null, 1));
        _columnsTbUserAnswer.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsTbUserAnswer.put("doneSubCount", new TableInfo.Column("doneSubCount", "INTEGER", true, 0, null, 1));
        _columnsTbUserAnswer.put("totalSubCount", new TableInfo.Column("totalSubCount", "INTEGER", true, 0, null, 1));
        _columnsTbUserAnswer.put("useTime", new TableInfo.Column("useTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbUserAnswer = new HashSet<TableInfo.ForeignKey>(1);
        // Links subjectId to tb_subject.serverId with cascades.
        _foreignKeysTbUserAnswer.add(new TableInfo.ForeignKey("tb_subject", "CASCADE", "CASCADE", Arrays.asList("subjectId"), Arrays.asList("serverId")));
        final HashSet<TableInfo.Index> _indicesTbUserAnswer = new HashSet<TableInfo.Index>(3);
        _indicesTbUserAnswer.add(new TableInfo.Index("index_tb_user_answer_recordId", false, Arrays.asList("recordId")));
        _indicesTbUserAnswer.add(new TableInfo.Index("index_tb_user_answer_subjectId", false, Arrays.asList("subjectId")));
        // Three index entries: two non-unique single-column indexes and one unique pair. A
        // migration must create all three with these flags.
        _indicesTbUserAnswer.add(new TableInfo.Index("index_tb_user_answer_recordId_subjectId", true, Arrays.asList("recordId", "subjectId")));
        final TableInfo _infoTbUserAnswer = new TableInfo("tb_user_answer", _columnsTbUserAnswer, _foreignKeysTbUserAnswer, _indicesTbUserAnswer);
        final TableInfo _existingTbUserAnswer = TableInfo.read(_db, "tb_user_answer");
        if (! _infoTbUserAnswer.equals(_existingTbUserAnswer)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_user_answer(com.edu.framework.db.entity.subject.UserAnswerEntity).\n"
                  + " Expected:\n" + _infoTbUserAnswer + "\n"
                  + " Found:\n" + _existingTbUserAnswer);
        }
        // Seven columns with serverId as key; flag is TEXT here, unlike the INTEGER flag column of
        // tb_subject_level.
        final HashMap<String, TableInfo.Column> _columnsTbEntrySubject = new HashMap<String, TableInfo.Column>(7);
        _columnsTbEntrySubject.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbEntrySubject.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, 1));
        _columnsTbEntrySubject.put("no", new TableInfo.Column("no", "TEXT", false, 0, null, 1));
        _columnsTbEntrySubject.put("subType", new TableInfo.Column("subType", "INTEGER", true, 0, null, 1));
        _columnsTbEntrySubject.put("flag", new TableInfo.Column("flag", "TEXT", false, 0, null, 1));
        _columnsTbEntrySubject.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTbEntrySubject.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbEntrySubject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbEntrySubject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbEntrySubject = new TableInfo("tb_entry_subject", _columnsTbEntrySubject, _foreignKeysTbEntrySubject, _indicesTbEntrySubject);
        final TableInfo _existingTbEntrySubject = TableInfo.read(_db, "tb_entry_subject");
        if (! _infoTbEntrySubject.equals(_existingTbEntrySubject)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_entry_subject(com.edu.framework.db.entity.subject.entry.EntrySubjectEntity).\n"
                  + " Expected:\n" + _infoTbEntrySubject + "\n"
                  + " Found:\n" + _existingTbEntrySubject);
        }
        // Five columns, all TEXT, with serverId as key.
        final HashMap<String, TableInfo.Column> _columnsTbSign = new HashMap<String, TableInfo.Column>(5);
        _columnsTbSign.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbSign.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, 1));
        _columnsTbSign.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTbSign.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsTbSign.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbSign = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbSign = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbSign = new TableInfo("tb_sign", _columnsTbSign, _foreignKeysTbSign, _indicesTbSign);
        final TableInfo _existingTbSign = TableInfo.read(_db, "tb_sign");
        if (! _infoTbSign.equals(_existingTbSign)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_sign(com.edu.framework.db.entity.subject.sign.SignEntity).\n"
                  + " Expected:\n" + _infoTbSign + "\n"
                  + " Found:\n" + _existingTbSign);
        }
        // Four TEXT columns. tb_template_element points its templateId at serverId here.
        final HashMap<String, TableInfo.Column> _columnsTbBillTemplate = new HashMap<String, TableInfo.Column>(4);
        _columnsTbBillTemplate.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbBillTemplate.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, 1));
        _columnsTbBillTemplate.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTbBillTemplate.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbBillTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbBillTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbBillTemplate = new TableInfo("tb_bill_template", _columnsTbBillTemplate, _foreignKeysTbBillTemplate, _indicesTbBillTemplate);
        final TableInfo _existingTbBillTemplate = TableInfo.read(_db, "tb_bill_template");
        if (! _infoTbBillTemplate.equals(_existingTbBillTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_bill_template(com.edu.framework.db.entity.subject.bill.BillTemplateEntity).\n"
                  + " Expected:\n" + _infoTbBillTemplate + "\n"
                  + " Found:\n" + _existingTbBillTemplate);
        }
        // Twelve columns. x, y, width and height are expected as REAL NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTbTemplateElement = new HashMap<String, TableInfo.Column>(12);
        _columnsTbTemplateElement.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbTemplateElement.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, 1));
        _columnsTbTemplateElement.put("templateId", new TableInfo.Column("templateId", "TEXT", false, 0, null, 1));
        _columnsTbTemplateElement.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsTbTemplateElement.put("align", new TableInfo.Column("align", "INTEGER", true, 0, null, 1));
        _columnsTbTemplateElement.put("x", new TableInfo.Column("x", "REAL", true, 0, null, 1));
        _columnsTbTemplateElement.put("y", new TableInfo.Column("y", "REAL", true, 0, null, 1));
        _columnsTbTemplateElement.put("width", new TableInfo.Column("width", "REAL", true, 0, null, 1));
        _columnsTbTemplateElement.put("height", new TableInfo.Column("height", "REAL", true, 0, null, 1));
        _columnsTbTemplateElement.put("property", new TableInfo.Column("property", "INTEGER", true, 0, null, 1));
        _columnsTbTemplateElement.put("fontHeight", new TableInfo.Column("fontHeight", "INTEGER", true, 0, null, 1));
        _columnsTbTemplateElement.put("roleId", new TableInfo.Column("roleId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbTemplateElement = new HashSet<TableInfo.ForeignKey>(1);
        // Parent is tb_bill_template and parent column serverId, both actions CASCADE.
        _foreignKeysTbTemplateElement.add(new TableInfo.ForeignKey("tb_bill_template", "CASCADE", "CASCADE", Arrays.asList("templateId"), Arrays.asList("serverId")));
        final HashSet<TableInfo.Index> _indicesTbTemplateElement = new HashSet<TableInfo.Index>(1);
        _indicesTbTemplateElement.add(new TableInfo.Index("index_tb_template_element_templateId", false, Arrays.asList("templateId")));
        final TableInfo _infoTbTemplateElement = new TableInfo("tb_template_element", _columnsTbTemplateElement, _foreignKeysTbTemplateElement, _indicesTbTemplateElement);
        final TableInfo _existingTbTemplateElement = TableInfo.read(_db, "tb_template_element");
        if (! _infoTbTemplateElement.equals(_existingTbTemplateElement)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_template_element(com.edu.framework.db.entity.subject.bill.TemplateElementEntity).\n"
                  + " Expected:\n" + _infoTbTemplateElement + "\n"
                  + " Found:\n" + _existingTbTemplateElement);
        }
        // Eleven columns for tb_task.
        final HashMap<String, TableInfo.Column> _columnsTbTask = new HashMap<String, TableInfo.Column>(11);
        _columnsTbTask.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbTask.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, 1));
        _columnsTbTask.put("courseId", new TableInfo.Column("courseId", "TEXT", false, 0, null, 1));
        _columnsTbTask.put("textbookId", new TableInfo.Column("textbookId", "TEXT", false, 0, null, 1));
        _columnsTbTask.put("taskName", new TableInfo.Column("taskName", "TEXT", false, 0, null, 1));
        _columnsTbTask.put("teacherId", new TableInfo.Column("teacherId", "TEXT", false, 0, null, 1));
        _columnsTbTask.put("teacherName", new TableInfo.Column("teacherName", "TEXT", false, 0, null, 1));
        _columnsTbTask.put("teacherProfile", new TableInfo.Column("teacherProfile", "TEXT", false, 0, null, 1));
        _columnsTbTask.put("sendTime", new TableInfo.Column("sendTime", "INTEGER", true, 0, null, 1));
        _columnsTbTask.put("taskState", new TableInfo.Column("taskState", "INTEGER", true, 0, null, 1));
        // courseName carries true for NOT NULL, so a migration that adds it as nullable would fail
        // here.
        _columnsTbTask.put("courseName", new TableInfo.Column("courseName", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbTask = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTbTask.add(new TableInfo.ForeignKey("tb_textbook", "CASCADE", "CASCADE", Arrays.asList("textbookId"), Arrays.asList("serverId")));
        final HashSet<TableInfo.Index> _indicesTbTask = new HashSet<TableInfo.Index>(1);
        _indicesTbTask.add(new TableInfo.Index("index_tb_task_textbookId", false, Arrays.asList("textbookId")));
        final TableInfo _infoTbTask = new TableInfo("tb_task", _columnsTbTask, _foreignKeysTbTask, _indicesTbTask);
        final TableInfo _existingTbTask = TableInfo.read(_db, "tb_task");
        if (! _infoTbTask.equals(_existingTbTask)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_task(com.edu.framework.db.entity.task.TaskEntity).\n"
                  + " Expected:\n" + _infoTbTask + "\n"
                  + " Found:\n" + _existingTbTask);
        }
        // Twenty columns; id is a TEXT key, not an AUTOINCREMENT integer.
        final HashMap<String, TableInfo.Column> _columnsTbTaskClass = new HashMap<String, TableInfo.Column>(20);
        _columnsTbTaskClass.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbTaskClass.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTbTaskClass.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0, null, 1));
        _columnsTbTaskClass.put("hwId", new TableInfo.Column("hwId", "TEXT", false, 0, null, 1));
        _columnsTbTaskClass.put("hwName", new TableInfo.Column("hwName", "TEXT", false, 0, null, 1));
        _columnsTbTaskClass.put("taskType", new TableInfo.Column("taskType", "INTEGER", true, 0, null, 1));
        _columnsTbTaskClass.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsTbTaskClass.put("sendTime", new TableInfo.Column("sendTime", "INTEGER", true, 0, null, 1));
        _columnsTbTaskClass.put("doneCount", new TableInfo.Column("doneCount", "INTEGER", true, 0, null, 1));
        _columnsTbTaskClass.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0, null, 1));
        _columnsTbTaskClass.put("taskState", new TableInfo.Column("taskState", "INTEGER", true, 0, null, 1));
        _columnsTbTaskClass.put("exerciseCount", new TableInfo.Column("exerciseCount", "INTEGER", true, 0, null, 1));
        _columnsTbTaskClass.put("resourceCount", new TableInfo.Column("resourceCount", "INTEGER", true, 0, null, 1));
        _columnsTbTaskClass.put("answerState", new TableInfo.Column("answerState", "INTEGER", true, 0, null, 1));
        _columnsTbTaskClass.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        _columnsTbTaskClass.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsTbTaskClass.put("passCorrectPercent", new TableInfo.Column("passCorrectPercent", "INTEGER", true, 0, null, 1));
        _columnsTbTaskClass.put("delFlag", new TableInfo.Column("delFlag", "INTEGER", true, 0, null, 1));
        _columnsTbTaskClass.put("answerTime", new TableInfo.Column("answerTime", "INTEGER", true, 0, null, 1));
        _columnsTbTaskClass.put("answerTimeFlag", new TableInfo.Column("answerTimeFlag", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbTaskClass = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbTaskClass = new HashSet<TableInfo.Index>(1);
        // Only taskId is indexed, with no foreign key behind it.
        _indicesTbTaskClass.add(new TableInfo.Index("index_tb_task_class_taskId", false, Arrays.asList("taskId")));
        final TableInfo _infoTbTaskClass = new TableInfo("tb_task_class", _columnsTbTaskClass, _foreignKeysTbTaskClass, _indicesTbTaskClass);
        final TableInfo _existingTbTaskClass = TableInfo.read(_db, "tb_task_class");
        if (! _infoTbTaskClass.equals(_existingTbTaskClass)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_task_class(com.edu.framework.db.entity.task.TaskClassEntity).\n"
                  + " Expected:\n" + _infoTbTaskClass + "\n"
                  + " Found:\n" + _existingTbTaskClass);
        }
        // sendId is the key, which tb_homework_content.homeworkId refers to.
        final HashMap<String, TableInfo.Column> _columnsTbClassHomework = new HashMap<String, TableInfo.Column>(6);
        _columnsTbClassHomework.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbClassHomework.put("sendId", new TableInfo.Column("sendId", "TEXT", true, 1, null, 1));
        _columnsTbClassHomework.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0, null, 1));
        _columnsTbClassHomework.put("classId", new TableInfo.Column("classId", "TEXT", false, 0, null, 1));
        _columnsTbClassHomework.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsTbClassHomework.put("sendTime", new TableInfo.Column("sendTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbClassHomework = new HashSet<TableInfo.ForeignKey>(1);
        // Links classId to tb_task_class.id with cascades.
        _foreignKeysTbClassHomework.add(new TableInfo.ForeignKey("tb_task_class", "CASCADE", "CASCADE", Arrays.asList("classId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTbClassHomework = new HashSet<TableInfo.Index>(1);
        _indicesTbClassHomework.add(new TableInfo.Index("index_tb_class_homework_classId", false, Arrays.asList("classId")));
        final TableInfo _infoTbClassHomework = new TableInfo("tb_class_homework", _columnsTbClassHomework, _foreignKeysTbClassHomework, _indicesTbClassHomework);
        final TableInfo _existingTbClassHomework = TableInfo.read(_db, "tb_class_homework");
        if (! _infoTbClassHomework.equals(_existingTbClassHomework)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_class_homework(com.edu.framework.db.entity.task.ClassHomeworkEntity).\n"
                  + " Expected:\n" + _infoTbClassHomework + "\n"
                  + " Found:\n" + _existingTbClassHomework);
        }
        // id is a TEXT key here, unlike the INTEGER id keys of the AUTOINCREMENT tables.
        final HashMap<String, TableInfo.Column> _columnsTbHomeworkContent = new HashMap<String, TableInfo.Column>(10);
        _columnsTbHomeworkContent.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbHomeworkContent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTbHomeworkContent.put("homeworkId", new TableInfo.Column("homeworkId", "TEXT", false, 0, null, 1));
        _columnsTbHomeworkContent.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsTbHomeworkContent.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsTbHomeworkContent.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTbHomeworkContent.put("readFlag", new TableInfo.Column("readFlag", "INTEGER", true, 0, null, 1));
        _columnsTbHomeworkContent.put("syncFlag", new TableInfo.Column("syncFlag", "INTEGER", true, 0, null, 1));
        _columnsTbHomeworkContent.put("favFlag", new TableInfo.Column("favFlag", "INTEGER", true, 0, null, 1));
        _columnsTbHomeworkContent.put("sendTime", new TableInfo.Column("sendTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbHomeworkContent = new HashSet<TableInfo.ForeignKey>(1);
        // Links homeworkId to tb_class_homework.sendId, closing the three-level chain.
        _foreignKeysTbHomeworkContent.add(new TableInfo.ForeignKey("tb_class_homework", "CASCADE", "CASCADE", Arrays.asList("homeworkId"), Arrays.asList("sendId")));
        final HashSet<TableInfo.Index> _indicesTbHomeworkContent = new HashSet<TableInfo.Index>(1);
        _indicesTbHomeworkContent.add(new TableInfo.Index("index_tb_homework_content_homeworkId", false, Arrays.asList("homeworkId")));
        final TableInfo _infoTbHomeworkContent = new TableInfo("tb_homework_content", _columnsTbHomeworkContent, _foreignKeysTbHomeworkContent, _indicesTbHomeworkContent);
        final TableInfo _existingTbHomeworkContent = TableInfo.read(_db, "tb_homework_content");
        if (! _infoTbHomeworkContent.equals(_existingTbHomeworkContent)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_homework_content(com.edu.framework.db.entity.task.HomeworkContentEntity).\n"
                  + " Expected:\n" + _infoTbHomeworkContent + "\n"
                  + " Found:\n" + _existingTbHomeworkContent);
        }
        // Twenty-two columns, the widest table in this schema.
        final HashMap<String, TableInfo.Column> _columnsTbPractice = new HashMap<String, TableInfo.Column>(22);
        _columnsTbPractice.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbPractice.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, 1));
        _columnsTbPractice.put("courseId", new TableInfo.Column("courseId", "TEXT", false, 0, null, 1));
        _columnsTbPractice.put("textbookId", new TableInfo.Column("textbookId", "TEXT", false, 0, null, 1));
        _columnsTbPractice.put("practiceName", new TableInfo.Column("practiceName", "TEXT", false, 0, null, 1));
        _columnsTbPractice.put("teacherId", new TableInfo.Column("teacherId", "TEXT", false, 0, null, 1));
        _columnsTbPractice.put("teacherName", new TableInfo.Column("teacherName", "TEXT", false, 0, null, 1));
        _columnsTbPractice.put("teacherProfile", new TableInfo.Column("teacherProfile", "TEXT", false, 0, null, 1));
        _columnsTbPractice.put("sendTime", new TableInfo.Column("sendTime", "INTEGER", true, 0, null, 1));
        _columnsTbPractice.put("taskState", new TableInfo.Column("taskState", "INTEGER", true, 0, null, 1));
        _columnsTbPractice.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        _columnsTbPractice.put("answerState", new TableInfo.Column("answerState", "INTEGER", true, 0, null, 1));
        _columnsTbPractice.put("doneCount", new TableInfo.Column("doneCount", "INTEGER", true, 0, null, 1));
        _columnsTbPractice.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0, null, 1));
        _columnsTbPractice.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsTbPractice.put("passCorrectPercent", new TableInfo.Column("passCorrectPercent", "INTEGER", true, 0, null, 1));
        _columnsTbPractice.put("totalScore", new TableInfo.Column("totalScore", "REAL", true, 0, null, 1));
        _columnsTbPractice.put("uScore", new TableInfo.Column("uScore", "REAL", true, 0, null, 1));
        _columnsTbPractice.put("useTime", new TableInfo.Column("useTime", "INTEGER", true, 0, null, 1));
        // courseName is NOT NULL, as in tb_task.
        _columnsTbPractice.put("courseName", new TableInfo.Column("courseName", "TEXT", true, 0, null, 1));
        _columnsTbPractice.put("khzyAnswerTime", new TableInfo.Column("khzyAnswerTime", "INTEGER", true, 0, null, 1));
        _columnsTbPractice.put("answerTimeFlag", new TableInfo.Column("answerTimeFlag", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbPractice = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTbPractice.add(new TableInfo.ForeignKey("tb_textbook", "CASCADE", "CASCADE", Arrays.asList("textbookId"), Arrays.asList("serverId")));
        final HashSet<TableInfo.Index> _indicesTbPractice = new HashSet<TableInfo.Index>(1);
        _indicesTbPractice.add(new TableInfo.Index("index_tb_practice_textbookId", false, Arrays.asList("textbookId")));
        final TableInfo _infoTbPractice = new TableInfo("tb_practice", _columnsTbPractice, _foreignKeysTbPractice, _indicesTbPractice);
        final TableInfo _existingTbPractice = TableInfo.read(_db, "tb_practice");
        if (! _infoTbPractice.equals(_existingTbPractice)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_practice(com.edu.framework.db.entity.task.PracticeEntity).\n"
                  + " Expected:\n" + _infoTbPractice + "\n"
                  + " Found:\n" + _existingTbPractice);
        }
        // Same column shapes as tb_textbook, but no foreign keys or indexes are expected.
        final HashMap<String, TableInfo.Column> _columnsTbCourseTextbook = new HashMap<String, TableInfo.Column>(6);
        _columnsTbCourseTextbook.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbCourseTextbook.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, 1));
        _columnsTbCourseTextbook.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsTbCourseTextbook.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsTbCourseTextbook.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, 1));
        _columnsTbCourseTextbook.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbCourseTextbook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbCourseTextbook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbCourseTextbook = new TableInfo("tb_course_textbook", _columnsTbCourseTextbook, _foreignKeysTbCourseTextbook, _indicesTbCourseTextbook);
        final TableInfo _existingTbCourseTextbook = TableInfo.read(_db, "tb_course_textbook");
        if (! _infoTbCourseTextbook.equals(_existingTbCourseTextbook)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_course_textbook(com.edu.framework.db.entity.course.CourseBookEntity).\n"
                  + " Expected:\n" + _infoTbCourseTextbook + "\n"
                  + " Found:\n" + _existingTbCourseTextbook);
        }
        // Eight columns. Renaming any of them, scorePrecent included, needs the CREATE statement,
        // this block and a migration to agree.
        final HashMap<String, TableInfo.Column> _columnsTbAccountant = new HashMap<String, TableInfo.Column>(8);
        _columnsTbAccountant.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbAccountant.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, 1));
        _columnsTbAccountant.put("courseName", new TableInfo.Column("courseName", "TEXT", false, 0, null, 1));
        _columnsTbAccountant.put("bookName", new TableInfo.Column("bookName", "TEXT", false, 0, null, 1));
        _columnsTbAccountant.put("totalTime", new TableInfo.Column("totalTime", "INTEGER", true, 0, null, 1));
        _columnsTbAccountant.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0, null, 1));
        _columnsTbAccountant.put("scorePrecent", new TableInfo.Column("scorePrecent", "INTEGER", true, 0, null, 1));
        _columnsTbAccountant.put("numberTime", new TableInfo.Column("numberTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbAccountant = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbAccountant = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbAccountant = new TableInfo("tb_accountant", _columnsTbAccountant, _foreignKeysTbAccountant, _indicesTbAccountant);
        final TableInfo _existingTbAccountant = TableInfo.read(_db, "tb_accountant");
        if (! _infoTbAccountant.equals(_existingTbAccountant)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_accountant(com.edu.framework.db.entity.accountant.AccountantEntity).\n"
                  + " Expected:\n" + _infoTbAccountant + "\n"
                  + " Found:\n" + _existingTbAccountant);
        }
        // Ten columns. userScore and totalScore are REAL NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTbAccountantChapter = new HashMap<String, TableInfo.Column>(10);
        _columnsTbAccountantChapter.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbAccountantChapter.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, 1));
        _columnsTbAccountantChapter.put("bookId", new TableInfo.Column("bookId", "TEXT", false, 0, null, 1));
        _columnsTbAccountantChapter.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsTbAccountantChapter.put("finished", new TableInfo.Column("finished", "INTEGER", true, 0, null, 1));
        _columnsTbAccountantChapter.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsTbAccountantChapter.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsTbAccountantChapter.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, 1));
        _columnsTbAccountantChapter.put("userScore", new TableInfo.Column("userScore", "REAL", true, 0, null, 1));
        _columnsTbAccountantChapter.put("totalScore", new TableInfo.Column("totalScore", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbAccountantChapter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbAccountantChapter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbAccountantChapter = new TableInfo("tb_accountant_chapter", _columnsTbAccountantChapter, _foreignKeysTbAccountantChapter, _indicesTbAccountantChapter);
        final TableInfo _existingTbAccountantChapter = TableInfo.read(_db, "tb_accountant_chapter");
        if (! _infoTbAccountantChapter.equals(_existingTbAccountantChapter)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_accountant_chapter(com.edu.framework.db.entity.accountant.AccountantChapterEntity).\n"
                  + " Expected:\n" + _infoTbAccountantChapter + "\n"
                  + " Found:\n" + _existingTbAccountantChapter);
        }
        // Sixteen columns with an INTEGER id key.
        final HashMap<String, TableInfo.Column> _columnsTbAccountantResource = new HashMap<String, TableInfo.Column>(16);
        _columnsTbAccountantResource.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbAccountantResource.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTbAccountantResource.put("levelId", new TableInfo.Column("levelId", "TEXT", false, 0, null, 1));
        _columnsTbAccountantResource.put("subjectId", new TableInfo.Column("subjectId", "TEXT", false, 0, null, 1));
        _columnsTbAccountantResource.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsTbAccountantResource.put("resThumbnail", new TableInfo.Column("resThumbnail", "TEXT", false, 0, null, 1));
        _columnsTbAccountantResource.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
        _columnsTbAccountantResource.put("finished", new TableInfo.Column("finished", "INTEGER", true, 0, null, 1));
        _columnsTbAccountantResource.put("resPath", new TableInfo.Column("resPath", "TEXT", false, 0, null, 1));
        _columnsTbAccountantResource.put("uAnswer", new TableInfo.Column("uAnswer", "TEXT", false, 0, null, 1));
        _columnsTbAccountantResource.put("uScore", new TableInfo.Column("uScore", "REAL", true, 0, null, 1));
        _columnsTbAccountantResource.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsTbAccountantResource.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsTbAccountantResource.put("doneSubCount", new TableInfo.Column("doneSubCount", "INTEGER", true, 0, null, 1));
        _columnsTbAccountantResource.put("totalSubCount", new TableInfo.Column("totalSubCount", "INTEGER", true, 0, null, 1));
        _columnsTbAccountantResource.put("crosshead", new TableInfo.Column("crosshead", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbAccountantResource = new HashSet<TableInfo.ForeignKey>(1);
        // Links levelId to tb_accountant_chapter.serverId with cascades.
        _foreignKeysTbAccountantResource.add(new TableInfo.ForeignKey("tb_accountant_chapter", "CASCADE", "CASCADE", Arrays.asList("levelId"), Arrays.asList("serverId")));
        final HashSet<TableInfo.Index> _indicesTbAccountantResource = new HashSet<TableInfo.Index>(1);
        _indicesTbAccountantResource.add(new TableInfo.Index("index_tb_accountant_resource_levelId", false, Arrays.asList("levelId")));
        final TableInfo _infoTbAccountantResource = new TableInfo("tb_accountant_resource", _columnsTbAccountantResource, _foreignKeysTbAccountantResource, _indicesTbAccountantResource);
        final TableInfo _existingTbAccountantResource = TableInfo.read(_db, "tb_accountant_resource");
        if (! _infoTbAccountantResource.equals(_existingTbAccountantResource)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_accountant_resource(com.edu.framework.db.entity.accountant.AccountantResourceEntity).\n"
                  + " Expected:\n" + _infoTbAccountantResource + "\n"
                  + " Found:\n" + _existingTbAccountantResource);
        }
        // Four columns with homeworkId as key; both scores are REAL NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTbSubjectResult = new HashMap<String, TableInfo.Column>(4);
        _columnsTbSubjectResult.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbSubjectResult.put("homeworkId", new TableInfo.Column("homeworkId", "TEXT", true, 1, null, 1));
        _columnsTbSubjectResult.put("countScore", new TableInfo.Column("countScore", "REAL", true, 0, null, 1));
        _columnsTbSubjectResult.put("score", new TableInfo.Column("score", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbSubjectResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbSubjectResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbSubjectResult = new TableInfo("tb_subject_result", _columnsTbSubjectResult, _foreignKeysTbSubjectResult, _indicesTbSubjectResult);
        final TableInfo _existingTbSubjectResult = TableInfo.read(_db, "tb_subject_result");
        if (! _infoTbSubjectResult.equals(_existingTbSubjectResult)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_subject_result(com.edu.framework.db.entity.subject.SubjectResultEntity).\n"
                  + " Expected:\n" + _infoTbSubjectResult + "\n"
                  + " Found:\n" + _existingTbSubjectResult);
        }
        // Twenty-one columns with serverId as key and no foreign keys.
        final HashMap<String, TableInfo.Column> _columnsTbExam = new HashMap<String, TableInfo.Column>(21);
        _columnsTbExam.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbExam.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, 1));
        _columnsTbExam.put("sendId", new TableInfo.Column("sendId", "TEXT", false, 0, null, 1));
        _columnsTbExam.put("courseId", new TableInfo.Column("courseId", "TEXT", false, 0, null, 1));
        _columnsTbExam.put("courseName", new TableInfo.Column("courseName", "TEXT", false, 0, null, 1));
        _columnsTbExam.put("examName", new TableInfo.Column("examName", "TEXT", false, 0, null, 1));
        _columnsTbExam.put("sendTime", new TableInfo.Column("sendTime", "INTEGER", true, 0, null, 1));
        _columnsTbExam.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsTbExam.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        _columnsTbExam.put("useTime", new TableInfo.Column("useTime", "INTEGER", true, 0, null, 1));
        _columnsTbExam.put("totalScore", new TableInfo.Column("totalScore", "REAL", true, 0, null, 1));
        _columnsTbExam.put("uScore", new TableInfo.Column("uScore", "REAL", true, 0, null, 1));
        _columnsTbExam.put("taskState", new TableInfo.Column("taskState", "INTEGER", true, 0, null, 1));
        _columnsTbExam.put("answerState", new TableInfo.Column("answerState", "INTEGER", true, 0, null, 1));
        _columnsTbExam.put("passCorrectPercent", new TableInfo.Column("passCorrectPercent", "INTEGER", true, 0, null, 1));
        _columnsTbExam.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0, null, 1));
        _columnsTbExam.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsTbExam.put("randomOptionsState", new TableInfo.Column("randomOptionsState", "INTEGER", true, 0, null, 1));
        _columnsTbExam.put("teacherName", new TableInfo.Column("teacherName", "TEXT", false, 0, null, 1));
        _columnsTbExam.put("answerTime", new TableInfo.Column("answerTime", "INTEGER", true, 0, null, 1));
        _columnsTbExam.put("answerTimeFlag", new TableInfo.Column("answerTimeFlag", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbExam = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbExam = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbExam = new TableInfo("tb_exam", _columnsTbExam, _foreignKeysTbExam, _indicesTbExam);
        final TableInfo _existingTbExam = TableInfo.read(_db, "tb_exam");
        if (! _infoTbExam.equals(_existingTbExam)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_exam(com.edu.framework.db.entity.task.ExamEntity).\n"
                  + " Expected:\n" + _infoTbExam + "\n"
                  + " Found:\n" + _existingTbExam);
        }
        // Eight columns; lastStudyDate is INTEGER NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTbRecentStudy = new HashMap<String, TableInfo.Column>(8);
        _columnsTbRecentStudy.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbRecentStudy.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTbRecentStudy.put("courseId", new TableInfo.Column("courseId", "TEXT", false, 0, null, 1));
        _columnsTbRecentStudy.put("courseName", new TableInfo.Column("courseName", "TEXT", false, 0, null, 1));
        _columnsTbRecentStudy.put("firstKpName", new TableInfo.Column("firstKpName", "TEXT", false, 0, null, 1));
        _columnsTbRecentStudy.put("secondKpName", new TableInfo.Column("secondKpName", "TEXT", false, 0, null, 1));
        _columnsTbRecentStudy.put("secondKpId", new TableInfo.Column("secondKpId", "TEXT", false, 0, null, 1));
        _columnsTbRecentStudy.put("lastStudyDate", new TableInfo.Column("lastStudyDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbRecentStudy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbRecentStudy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbRecentStudy = new TableInfo("tb_recent_study", _columnsTbRecentStudy, _foreignKeysTbRecentStudy, _indicesTbRecentStudy);
        final TableInfo _existingTbRecentStudy = TableInfo.read(_db, "tb_recent_study");
        if (! _infoTbRecentStudy.equals(_existingTbRecentStudy)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_recent_study(com.edu.framework.db.entity.course.RecentStudyEntity).\n"
                  + " Expected:\n" + _infoTbRecentStudy + "\n"
                  + " Found:\n" + _existingTbRecentStudy);
        }
        // Nine columns. selfScore and totalScore are REAL, spendTime and submitTime INTEGER.
        final HashMap<String, TableInfo.Column> _columnsTbAccountantRecord = new HashMap<String, TableInfo.Column>(9);
        _columnsTbAccountantRecord.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbAccountantRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTbAccountantRecord.put("chapterId", new TableInfo.Column("chapterId", "TEXT", false, 0, null, 1));
        _columnsTbAccountantRecord.put("bookId", new TableInfo.Column("bookId", "TEXT", false, 0, null, 1));
        _columnsTbAccountantRecord.put("doneCount", new TableInfo.Column("doneCount", "INTEGER", true, 0, null, 1));
        _columnsTbAccountantRecord.put("totalScore", new TableInfo.Column("totalScore", "REAL", true, 0, null, 1));
        _columnsTbAccountantRecord.put("selfScore", new TableInfo.Column("selfScore", "REAL", true, 0, null, 1));
        _columnsTbAccountantRecord.put("spendTime", new TableInfo.Column("spendTime", "INTEGER", true, 0, null, 1));
        _columnsTbAccountantRecord.put("submitTime", new TableInfo.Column("submitTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbAccountantRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbAccountantRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbAccountantRecord = new TableInfo("tb_accountant_record", _columnsTbAccountantRecord, _foreignKeysTbAccountantRecord, _indicesTbAccountantRecord);
        final TableInfo _existingTbAccountantRecord = TableInfo.read(_db, "tb_accountant_record");
        if (! _infoTbAccountantRecord.equals(_existingTbAccountantRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_accountant_record(com.edu.framework.db.entity.accountant.AccountantRecordEntity).\n"
                  + " Expected:\n" + _infoTbAccountantRecord + "\n"
                  + " Found:\n" + _existingTbAccountantRecord);
        }
        // Four columns with serverId as key; no DAO getter below is typed for this table.
        final HashMap<String, TableInfo.Column> _columnsTbVoucherGroup = new HashMap<String, TableInfo.Column>(4);
        _columnsTbVoucherGroup.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbVoucherGroup.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, 1));
        _columnsTbVoucherGroup.put("voucherTypeId", new TableInfo.Column("voucherTypeId", "TEXT", false, 0, null, 1));
        _columnsTbVoucherGroup.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbVoucherGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbVoucherGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbVoucherGroup = new TableInfo("tb_voucher_group", _columnsTbVoucherGroup, _foreignKeysTbVoucherGroup, _indicesTbVoucherGroup);
        final TableInfo _existingTbVoucherGroup = TableInfo.read(_db, "tb_voucher_group");
        if (! _infoTbVoucherGroup.equals(_existingTbVoucherGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_voucher_group(com.edu.framework.db.entity.voucher.VoucherGroupEntity).\n"
                  + " Expected:\n" + _infoTbVoucherGroup + "\n"
                  + " Found:\n" + _existingTbVoucherGroup);
        }
        // Seven columns; voucherGroupId is plain nullable text.
        final HashMap<String, TableInfo.Column> _columnsTbVoucherPractice = new HashMap<String, TableInfo.Column>(7);
        _columnsTbVoucherPractice.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbVoucherPractice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTbVoucherPractice.put("voucherGroupId", new TableInfo.Column("voucherGroupId", "TEXT", false, 0, null, 1));
        _columnsTbVoucherPractice.put("subjectId", new TableInfo.Column("subjectId", "TEXT", false, 0, null, 1));
        _columnsTbVoucherPractice.put("uAnswer", new TableInfo.Column("uAnswer", "TEXT", false, 0, null, 1));
        _columnsTbVoucherPractice.put("uScore", new TableInfo.Column("uScore", "REAL", true, 0, null, 1));
        _columnsTbVoucherPractice.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbVoucherPractice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbVoucherPractice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbVoucherPractice = new TableInfo("tb_voucher_practice", _columnsTbVoucherPractice, _foreignKeysTbVoucherPractice, _indicesTbVoucherPractice);
        final TableInfo _existingTbVoucherPractice = TableInfo.read(_db, "tb_voucher_practice");
        if (! _infoTbVoucherPractice.equals(_existingTbVoucherPractice)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_voucher_practice(com.edu.framework.db.entity.voucher.VoucherPracticeEntity).\n"
                  + " Expected:\n" + _infoTbVoucherPractice + "\n"
                  + " Found:\n" + _existingTbVoucherPractice);
        }
        // Eleven columns; voucherPracticeId is stored as TEXT although tb_voucher_practice uses an
        // INTEGER id.
        final HashMap<String, TableInfo.Column> _columnsTbVoucherPracticeHistory = new HashMap<String, TableInfo.Column>(11);
        _columnsTbVoucherPracticeHistory.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbVoucherPracticeHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTbVoucherPracticeHistory.put("voucherPracticeId", new TableInfo.Column("voucherPracticeId", "TEXT", false, 0, null, 1));
        _columnsTbVoucherPracticeHistory.put("subjectId", new TableInfo.Column("subjectId", "TEXT", false, 0, null, 1));
        _columnsTbVoucherPracticeHistory.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
        _columnsTbVoucherPracticeHistory.put("totalScore", new TableInfo.Column("totalScore", "REAL", true, 0, null, 1));
        _columnsTbVoucherPracticeHistory.put("uScore", new TableInfo.Column("uScore", "REAL", true, 0, null, 1));
        _columnsTbVoucherPracticeHistory.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsTbVoucherPracticeHistory.put("exerciseBankId", new TableInfo.Column("exerciseBankId", "TEXT", false, 0, null, 1));
        _columnsTbVoucherPracticeHistory.put("useTime", new TableInfo.Column("useTime", "INTEGER", true, 0, null, 1));
        _columnsTbVoucherPracticeHistory.put("courseId", new TableInfo.Column("courseId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbVoucherPracticeHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbVoucherPracticeHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbVoucherPracticeHistory = new TableInfo("tb_voucher_practice_history", _columnsTbVoucherPracticeHistory, _foreignKeysTbVoucherPracticeHistory, _indicesTbVoucherPracticeHistory);
        final TableInfo _existingTbVoucherPracticeHistory = TableInfo.read(_db, "tb_voucher_practice_history");
        if (! _infoTbVoucherPracticeHistory.equals(_existingTbVoucherPracticeHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_voucher_practice_history(com.edu.framework.db.entity.voucher.VoucherPracticeHistoryEntity).\n"
                  + " Expected:\n" + _infoTbVoucherPracticeHistory + "\n"
                  + " Found:\n" + _existingTbVoucherPracticeHistory);
        }
        // Ten columns; errorCount, sortNum, passingRate, updateResTime and sourceType are all
        // INTEGER NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTbRushLevelTextbook = new HashMap<String, TableInfo.Column>(10);
        _columnsTbRushLevelTextbook.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbRushLevelTextbook.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1, null, 1));
        _columnsTbRushLevelTextbook.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsTbRushLevelTextbook.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsTbRushLevelTextbook.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, 1));
        _columnsTbRushLevelTextbook.put("errorCount", new TableInfo.Column("errorCount", "INTEGER", true, 0, null, 1));
        _columnsTbRushLevelTextbook.put("sortNum", new TableInfo.Column("sortNum", "INTEGER", true, 0, null, 1));
        _columnsTbRushLevelTextbook.put("passingRate", new TableInfo.Column("passingRate", "INTEGER", true, 0, null, 1));
        _columnsTbRushLevelTextbook.put("updateResTime", new TableInfo.Column("updateResTime", "INTEGER", true, 0, null, 1));
        _columnsTbRushLevelTextbook.put("sourceType", new TableInfo.Column("sourceType", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbRushLevelTextbook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbRushLevelTextbook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbRushLevelTextbook = new TableInfo("tb_rush_level_textbook", _columnsTbRushLevelTextbook, _foreignKeysTbRushLevelTextbook, _indicesTbRushLevelTextbook);
        final TableInfo _existingTbRushLevelTextbook = TableInfo.read(_db, "tb_rush_level_textbook");
        if (! _infoTbRushLevelTextbook.equals(_existingTbRushLevelTextbook)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_rush_level_textbook(com.edu.framework.db.entity.review.RushLevelBookEntity).\n"
                  + " Expected:\n" + _infoTbRushLevelTextbook + "\n"
                  + " Found:\n" + _existingTbRushLevelTextbook);
        }
        // Eighteen columns with nodeId as key.
        final HashMap<String, TableInfo.Column> _columnsTbSubjectLevel = new HashMap<String, TableInfo.Column>(18);
        _columnsTbSubjectLevel.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbSubjectLevel.put("nodeId", new TableInfo.Column("nodeId", "TEXT", true, 1, null, 1));
        // courseId carries true for NOT NULL while sitting outside the key, so its key position is
        // 0.
        _columnsTbSubjectLevel.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 0, null, 1));
        _columnsTbSubjectLevel.put("lock", new TableInfo.Column("lock", "INTEGER", true, 0, null, 1));
        _columnsTbSubjectLevel.put("progressPercent", new TableInfo.Column("progressPercent", "INTEGER", true, 0, null, 1));
        _columnsTbSubjectLevel.put("starNumber", new TableInfo.Column("starNumber", "INTEGER", true, 0, null, 1));
        _columnsTbSubjectLevel.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, 1));
        _columnsTbSubjectLevel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTbSubjectLevel.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsTbSubjectLevel.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0, null, 1));
        _columnsTbSubjectLevel.put("totalScore", new TableInfo.Column("totalScore", "REAL", true, 0, null, 1));
        _columnsTbSubjectLevel.put("rightCount", new TableInfo.Column("rightCount", "INTEGER", true, 0, null, 1));
        _columnsTbSubjectLevel.put("uScore", new TableInfo.Column("uScore", "REAL", true, 0, null, 1));
        _columnsTbSubjectLevel.put("spendTime", new TableInfo.Column("spendTime", "INTEGER", true, 0, null, 1));
        _columnsTbSubjectLevel.put("uTotalScore", new TableInfo.Column("uTotalScore", "REAL", true, 0, null, 1));
        _columnsTbSubjectLevel.put("uTotalCount", new TableInfo.Column("uTotalCount", "INTEGER", true, 0, null, 1));
        _columnsTbSubjectLevel.put("sortNum", new TableInfo.Column("sortNum", "INTEGER", true, 0, null, 1));
        _columnsTbSubjectLevel.put("accuracy", new TableInfo.Column("accuracy", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbSubjectLevel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbSubjectLevel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbSubjectLevel = new TableInfo("tb_subject_level", _columnsTbSubjectLevel, _foreignKeysTbSubjectLevel, _indicesTbSubjectLevel);
        final TableInfo _existingTbSubjectLevel = TableInfo.read(_db, "tb_subject_level");
        if (! _infoTbSubjectLevel.equals(_existingTbSubjectLevel)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_subject_level(com.edu.framework.db.entity.review.SubjectLevelEntity).\n"
                  + " Expected:\n" + _infoTbSubjectLevel + "\n"
                  + " Found:\n" + _existingTbSubjectLevel);
        }
        // Eleven columns; nodeId is plain text, not a foreign key to tb_subject_level.
        final HashMap<String, TableInfo.Column> _columnsTbLevelSubjectGroup = new HashMap<String, TableInfo.Column>(11);
        _columnsTbLevelSubjectGroup.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbLevelSubjectGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTbLevelSubjectGroup.put("nodeId", new TableInfo.Column("nodeId", "TEXT", false, 0, null, 1));
        _columnsTbLevelSubjectGroup.put("subjectId", new TableInfo.Column("subjectId", "TEXT", false, 0, null, 1));
        _columnsTbLevelSubjectGroup.put("uAnswer", new TableInfo.Column("uAnswer", "TEXT", false, 0, null, 1));
        _columnsTbLevelSubjectGroup.put("uScore", new TableInfo.Column("uScore", "REAL", true, 0, null, 1));
        _columnsTbLevelSubjectGroup.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsTbLevelSubjectGroup.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsTbLevelSubjectGroup.put("textbookId", new TableInfo.Column("textbookId", "TEXT", false, 0, null, 1));
        _columnsTbLevelSubjectGroup.put("doneSubCount", new TableInfo.Column("doneSubCount", "INTEGER", true, 0, null, 1));
        _columnsTbLevelSubjectGroup.put("totalSubCount", new TableInfo.Column("totalSubCount", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbLevelSubjectGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbLevelSubjectGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbLevelSubjectGroup = new TableInfo("tb_level_subject_group", _columnsTbLevelSubjectGroup, _foreignKeysTbLevelSubjectGroup, _indicesTbLevelSubjectGroup);
        final TableInfo _existingTbLevelSubjectGroup = TableInfo.read(_db, "tb_level_subject_group");
        if (! _infoTbLevelSubjectGroup.equals(_existingTbLevelSubjectGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_level_subject_group(com.edu.framework.db.entity.review.LevelSubjectGroupEntity).\n"
                  + " Expected:\n" + _infoTbLevelSubjectGroup + "\n"
                  + " Found:\n" + _existingTbLevelSubjectGroup);
        }
        // Last table checked. Its four columns must match before the method can report success.
        final HashMap<String, TableInfo.Column> _columnsTbLevelSubjectErrorList = new HashMap<String, TableInfo.Column>(4);
        _columnsTbLevelSubjectErrorList.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsTbLevelSubjectErrorList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTbLevelSubjectErrorList.put("subjectId", new TableInfo.Column("subjectId", "TEXT", false, 0, null, 1));
        _columnsTbLevelSubjectErrorList.put("courseId", new TableInfo.Column("courseId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbLevelSubjectErrorList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbLevelSubjectErrorList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbLevelSubjectErrorList = new TableInfo("tb_level_subject_error_list", _columnsTbLevelSubjectErrorList, _foreignKeysTbLevelSubjectErrorList, _indicesTbLevelSubjectErrorList);
        final TableInfo _existingTbLevelSubjectErrorList = TableInfo.read(_db, "tb_level_subject_error_list");
        if (! _infoTbLevelSubjectErrorList.equals(_existingTbLevelSubjectErrorList)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_level_subject_error_list(com.edu.framework.db.entity.review.LevelSubjectErrorEntity).\n"
                  + " Expected:\n" + _infoTbLevelSubjectErrorList + "\n"
                  + " Found:\n" + _existingTbLevelSubjectErrorList);
        }
        // Reached only after all 39 comparisons have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing to restore after a migration, since createAllTables defines no FTS triggers.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "19d1780068e5f2c32f64dbc352e36057", "a35bb7ef97d4092865d38371d9e26cb5");
    // Builds the low-level helper's configuration from Room's: the context, the file name and the
    // RoomOpenHelper as callback, so every create, open and upgrade runs through the delegate. A
    // null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory comes from the configuration, so a custom SupportSQLiteOpenHelper factory set on
    // the builder is used here instead of the platform one.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Every DAO getter below uses the same double-checked pattern. An unlocked read returns an
   * object that is already built. Otherwise it takes the lock on this database and checks again,
   * so two threads racing here still build a single CourseBookDao, which is given this database.
   */
  @Override
  public CourseBookDaoBase courseBookDao() {
    if (courseBookDaoBase != null) {
      return courseBookDaoBase;
    } else {
      synchronized(this) {
        // The second check is needed because another thread may have built the object while this
        // one waited for the lock; skipping it would replace the first object with a new one.
        if(courseBookDaoBase == null) {
          courseBookDaoBase = new CourseBookDao(this);
        }
        return courseBookDaoBase;
      }
    }
  }

  /**
   * Returns the CourseMaterialDaoImpl built on the first call; every later call gets the same
   * object.
   */
  @Override
  public CourseMaterialDao courseMaterialDao() {
    if (courseMaterialDao != null) {
      return courseMaterialDao;
    } else {
      synchronized(this) {
        if(courseMaterialDao == null) {
          courseMaterialDao = new CourseMaterialDaoImpl(this);
        }
        return courseMaterialDao;
      }
    }
  }

  /**
   * Returns the EntrySubjectDaoImpl. The lock is this database object, the same lock every getter
   * here uses, so building one DAO briefly holds up first calls to the others.
   */
  @Override
  public EntrySubjectDao entrySubjectDao() {
    if (entrySubjectDao != null) {
      return entrySubjectDao;
    } else {
      synchronized(this) {
        if(entrySubjectDao == null) {
          entrySubjectDao = new EntrySubjectDaoImpl(this);
        }
        return entrySubjectDao;
      }
    }
  }

  /**
   * Returns the ErrorContentDaoImpl. If its constructor throws, the field stays null and the next
   * call tries to build it again.
   */
  @Override
  public ErrorContentDao errorContentDao() {
    if (errorContentDao != null) {
      return errorContentDao;
    } else {
      synchronized(this) {
        if(errorContentDao == null) {
          errorContentDao = new ErrorContentDaoImpl(this);
        }
        return errorContentDao;
      }
    }
  }

  /**
   * Returns the ErrorListDaoImpl. Once built, it is returned without locking, and the volatile
   * read sees the state its constructor set.
   */
  @Override
  public ErrorListDao errorListDao() {
    if (errorListDao != null) {
      return errorListDao;
    } else {
      synchronized(this) {
        if(errorListDao == null) {
          errorListDao = new ErrorListDaoImpl(this);
        }
        return errorListDao;
      }
    }
  }

  /**
   * Returns the ErrorLogDaoImpl. Nothing in this class resets the field, so the same object is
   * returned for the life of this database instance.
   */
  @Override
  public ErrorLogDao errorLogDao() {
    if (errorLogDao != null) {
      return errorLogDao;
    } else {
      synchronized(this) {
        if(errorLogDao == null) {
          errorLogDao = new ErrorLogDaoImpl(this);
        }
        return errorLogDao;
      }
    }
  }

  /**
   * Returns an ExamDaoImpl through the ExamDaoBase type; the getter carries the field's name.
   */
  @Override
  public ExamDaoBase examDaoBase() {
    if (examDaoBase != null) {
      return examDaoBase;
    } else {
      synchronized(this) {
        if(examDaoBase == null) {
          examDaoBase = new ExamDaoImpl(this);
        }
        return examDaoBase;
      }
    }
  }

  /**
   * Returns the ExamErrorListDaoImpl, built once under the database lock.
   */
  @Override
  public ExamErrorListDao examErrorListDao() {
    if (examErrorListDao != null) {
      return examErrorListDao;
    } else {
      synchronized(this) {
        if(examErrorListDao == null) {
          examErrorListDao = new ExamErrorListDaoImpl(this);
        }
        return examErrorListDao;
      }
    }
  }

  /**
   * Returns the FavoriteDaoImpl, built once under the database lock.
   */
  @Override
  public FavoriteDao favoriteDao() {
    if (favoriteDao != null) {
      return favoriteDao;
    } else {
      synchronized(this) {
        if(favoriteDao == null) {
          favoriteDao = new FavoriteDaoImpl(this);
        }
        return favoriteDao;
      }
    }
  }

  /**
   * Returns the GroupMemberDaoImpl, built once under the database lock.
   */
  @Override
  public GroupMemberDao groupMemberDao() {
    if (groupMemberDao != null) {
      return groupMemberDao;
    } else {
      synchronized(this) {
        if(groupMemberDao == null) {
          groupMemberDao = new GroupMemberDaoImpl(this);
        }
        return groupMemberDao;
      }
    }
  }

  /**
   * Returns the HomeworkContentDaoImpl, built once under the database lock.
   */
  @Override
  public HomeworkContentDao homeworkContentDao() {
    if (homeworkContentDao != null) {
      return homeworkContentDao;
    } else {
      synchronized(this) {
        if(homeworkContentDao == null) {
          homeworkContentDao = new HomeworkContentDaoImpl(this);
        }
        return homeworkContentDao;
      }
    }
  }

  /**
   * Returns the LevelSubjectErrorDaoImpl, built once under the database lock.
   */
  @Override
  public LevelSubjectErrorDao levelSubjectErrorDao() {
    if (levelSubjectErrorDao != null) {
      return levelSubjectErrorDao;
    } else {
      synchronized(this) {
        if(levelSubjectErrorDao == null) {
          levelSubjectErrorDao = new LevelSubjectErrorDaoImpl(this);
        }
        return levelSubjectErrorDao;
      }
    }
  }

  /**
   * Returns the LevelSubjectGroupDaoImpl, built once under the database lock.
   */
  @Override
  public LevelSubjectGroupDao levelSubjectGroupDao() {
    if (levelSubjectGroupDao != null) {
      return levelSubjectGroupDao;
    } else {
      synchronized(this) {
        if(levelSubjectGroupDao == null) {
          levelSubjectGroupDao = new LevelSubjectGroupDaoImpl(this);
        }
        return levelSubjectGroupDao;
      }
    }
  }

  /**
   * Returns the MessageContentDaoImpl, built once under the database lock.
   */
  @Override
  public MessageContentDao messageContentDao() {
    if (messageContentDao != null) {
      return messageContentDao;
    } else {
      synchronized(this) {
        if(messageContentDao == null) {
          messageContentDao = new MessageContentDaoImpl(this);
        }
        return messageContentDao;
      }
    }
  }

  /**
   * Returns the MessageListDaoImpl, built once under the database lock.
   */
  @Override
  public MessageListDao messageListDao() {
    if (messageListDao != null) {
      return messageListDao;
    } else {
      synchronized(this) {
        if(messageListDao == null) {
          messageListDao = new MessageListDaoImpl(this);
        }
        return messageListDao;
      }
    }
  }

  /**
   * Returns the shared PracticeDaoImpl, typed as PracticeDao.
   */
  @Override
  public PracticeDao practiceDao() {
    // Fast path without the lock; it is taken only while practiceDao is still null.
    if (practiceDao != null) {
      return practiceDao;
    } else {
      synchronized(this) {
        if(practiceDao == null) {
          practiceDao = new PracticeDaoImpl(this);
        }
        return practiceDao;
      }
    }
  }

  /**
   * Returns a RecentStudyDaoImpl through the RecentStudyDaoBase type, stored in the
   * recentStudyDaoBase field.
   */
  @Override
  public RecentStudyDaoBase recentStudyDao() {
    if (recentStudyDaoBase != null) {
      return recentStudyDaoBase;
    } else {
      synchronized(this) {
        if(recentStudyDaoBase == null) {
          recentStudyDaoBase = new RecentStudyDaoImpl(this);
        }
        return recentStudyDaoBase;
      }
    }
  }

  /**
   * Returns the shared RushLevelBookDaoImpl, typed as RushLevelBookDao.
   */
  @Override
  public RushLevelBookDao rushLevelBookDao() {
    // Fast path without the lock; it is taken only while rushLevelBookDao is still null.
    if (rushLevelBookDao != null) {
      return rushLevelBookDao;
    } else {
      synchronized(this) {
        if(rushLevelBookDao == null) {
          rushLevelBookDao = new RushLevelBookDaoImpl(this);
        }
        return rushLevelBookDao;
      }
    }
  }

  /**
   * Returns the SignDaoImpl, built once under the database lock.
   */
  @Override
  public SignDao signDao() {
    if (signDao != null) {
      return signDao;
    } else {
      synchronized(this) {
        if(signDao == null) {
          signDao = new SignDaoImpl(this);
        }
        return signDao;
      }
    }
  }

  /**
   * Returns the SubjectDaoImpl, built once under the database lock.
   */
  @Override
  public SubjectDao subjectDao() {
    if (subjectDao != null) {
      return subjectDao;
    } else {
      synchronized(this) {
        if(subjectDao == null) {
          subjectDao = new SubjectDaoImpl(this);
        }
        return subjectDao;
      }
    }
  }

  /**
   * Returns the SubjectGroupDaoImpl, built once under the database lock.
   */
  @Override
  public SubjectGroupDao subjectGroupDao() {
    if (subjectGroupDao != null) {
      return subjectGroupDao;
    } else {
      synchronized(this) {
        if(subjectGroupDao == null) {
          subjectGroupDao = new SubjectGroupDaoImpl(this);
        }
        return subjectGroupDao;
      }
    }
  }

  /**
   * Returns the SubjectLevelDaoImpl, built once under the database lock.
   */
  @Override
  public SubjectLevelDao subjectLevelDao() {
    if (subjectLevelDao != null) {
      return subjectLevelDao;
    } else {
      synchronized(this) {
        if(subjectLevelDao == null) {
          subjectLevelDao = new SubjectLevelDaoImpl(this);
        }
        return subjectLevelDao;
      }
    }
  }

  /**
   * Returns the SubjectResultDaoImpl, built once under the database lock.
   */
  @Override
  public SubjectResultDao subjectResultDao() {
    if (subjectResultDao != null) {
      return subjectResultDao;
    } else {
      synchronized(this) {
        if(subjectResultDao == null) {
          subjectResultDao = new SubjectResultDaoImpl(this);
        }
        return subjectResultDao;
      }
    }
  }

  /**
   * Returns the shared TaskClassDaoImpl, typed as TaskClassDao.
   */
  @Override
  public TaskClassDao taskClassDao() {
    // Fast path without the lock; it is taken only while taskClassDao is still null.
    if (taskClassDao != null) {
      return taskClassDao;
    } else {
      synchronized(this) {
        if(taskClassDao == null) {
          taskClassDao = new TaskClassDaoImpl(this);
        }
        return taskClassDao;
      }
    }
  }

  /**
   * Returns the TaskDaoImpl, built once under the database lock.
   */
  @Override
  public TaskDao taskDao() {
    if (taskDao != null) {
      return taskDao;
    } else {
      synchronized(this) {
        if(taskDao == null) {
          taskDao = new TaskDaoImpl(this);
        }
        return taskDao;
      }
    }
  }

  /**
   * Returns the TemplateElementDaoImpl, built once under the database lock.
   */
  @Override
  public TemplateElementDao templateElementDao() {
    if (templateElementDao != null) {
      return templateElementDao;
    } else {
      synchronized(this) {
        if(templateElementDao == null) {
          templateElementDao = new TemplateElementDaoImpl(this);
        }
        return templateElementDao;
      }
    }
  }

  /**
   * Returns the TextBookDaoImpl, built once under the database lock.
   */
  @Override
  public TextBookDao textBookDao() {
    if (textBookDao != null) {
      return textBookDao;
    } else {
      synchronized(this) {
        if(textBookDao == null) {
          textBookDao = new TextBookDaoImpl(this);
        }
        return textBookDao;
      }
    }
  }

  /**
   * Returns the UserAnswerDaoImpl, built once under the database lock.
   */
  @Override
  public UserAnswerDao userAnswerDao() {
    if (userAnswerDao != null) {
      return userAnswerDao;
    } else {
      synchronized(this) {
        if(userAnswerDao == null) {
          userAnswerDao = new UserAnswerDaoImpl(this);
        }
        return userAnswerDao;
      }
    }
  }

  /**
   * Returns the BehaviorDaoImpl, built once under the database lock.
   */
  @Override
  public BehaviorDao behaviorDao() {
    if (behaviorDao != null) {
      return behaviorDao;
    } else {
      synchronized(this) {
        if(behaviorDao == null) {
          behaviorDao = new BehaviorDaoImpl(this);
        }
        return behaviorDao;
      }
    }
  }

  /**
   * Returns the shared BillTemplateDaoImpl, typed as BillTemplateDao.
   */
  @Override
  public BillTemplateDao billTemplateDao() {
    // Fast path without the lock; it is taken only while billTemplateDao is still null.
    if (billTemplateDao != null) {
      return billTemplateDao;
    } else {
      synchronized(this) {
        if(billTemplateDao == null) {
          billTemplateDao = new BillTemplateDaoImpl(this);
        }
        return billTemplateDao;
      }
    }
  }

  /**
   * Returns the ChatDaoImpl, built once under the database lock.
   */
  @Override
  public ChatDao chatDao() {
    if (chatDao != null) {
      return chatDao;
    } else {
      synchronized(this) {
        if(chatDao == null) {
          chatDao = new ChatDaoImpl(this);
        }
        return chatDao;
      }
    }
  }

  /**
   * Returns the ClassHomeworkDaoImpl, built once under the database lock.
   */
  @Override
  public ClassHomeworkDao classHomeworkDao() {
    if (classHomeworkDao != null) {
      return classHomeworkDao;
    } else {
      synchronized(this) {
        if(classHomeworkDao == null) {
          classHomeworkDao = new ClassHomeworkDaoImpl(this);
        }
        return classHomeworkDao;
      }
    }
  }

  /**
   * Returns an AccountantDaoImpl through the ClearableDao type. accountantDao() builds a separate
   * AccountantChapterDaoImpl, so the two getters never hand out the same object.
   */
  @Override
  public ClearableDao clearableDao() {
    if (clearableDao != null) {
      return clearableDao;
    } else {
      synchronized(this) {
        if(clearableDao == null) {
          clearableDao = new AccountantDaoImpl(this);
        }
        return clearableDao;
      }
    }
  }

  /**
   * Returns an AccountantChapterDaoImpl through the AccountantDao type, built once under the
   * database lock.
   */
  @Override
  public AccountantDao accountantDao() {
    if (accountantDao != null) {
      return accountantDao;
    } else {
      synchronized(this) {
        if(accountantDao == null) {
          accountantDao = new AccountantChapterDaoImpl(this);
        }
        return accountantDao;
      }
    }
  }

  /**
   * Returns the AccountantResourceDaoImpl, built once under the database lock.
   */
  @Override
  public AccountantResourceDao accountantResourceDao() {
    if (accountantResourceDao != null) {
      return accountantResourceDao;
    } else {
      synchronized(this) {
        if(accountantResourceDao == null) {
          accountantResourceDao = new AccountantResourceDaoImpl(this);
        }
        return accountantResourceDao;
      }
    }
  }

  /**
   * Returns the AccountantRecordDaoImpl, built once under the database lock.
   */
  @Override
  public AccountantRecordDao accountantRecordDao() {
    if (accountantRecordDao != null) {
      return accountantRecordDao;
    } else {
      synchronized(this) {
        if(accountantRecordDao == null) {
          accountantRecordDao = new AccountantRecordDaoImpl(this);
        }
        return accountantRecordDao;
      }
    }
  }

  /**
   * Returns the VoucherPracticeDaoImpl, built once under the database lock.
   */
  @Override
  public VoucherPracticeDao voucherPracticeDao() {
    if (voucherPracticeDao != null) {
      return voucherPracticeDao;
    } else {
      synchronized(this) {
        if(voucherPracticeDao == null) {
          voucherPracticeDao = new VoucherPracticeDaoImpl(this);
        }
        return voucherPracticeDao;
      }
    }
  }

  /**
   * Returns the VoucherPracticeHistoryDaoImpl, built once under the database lock.
   */
  @Override
  public VoucherPracticeHistoryDao voucherPracticeHistoryDao() {
    if (voucherPracticeHistoryDao != null) {
      return voucherPracticeHistoryDao;
    } else {
      synchronized(this) {
        if(voucherPracticeHistoryDao == null) {
          voucherPracticeHistoryDao = new VoucherPracticeHistoryDaoImpl(this);
        }
        return voucherPracticeHistoryDao;
      }
    }
  }
}

/*
 * Sets up the app context, MMKV and then EduDatabase.init under Robolectric, in that order, before
 * getSingleton is used, and then works three DAOs against the database. The entry-subject table
 * already holds rows when the database is created. A task is written and read back by its server
 * id. Subject-group rows are inserted under a homework content id, and their answer columns are
 * filled in later by subject id and content id.
 */
package com.edu.framework.db.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.edu.framework.app.AppContext;
import com.edu.framework.db.dao.SubjectGroupDao;
import com.edu.framework.db.entity.subject.SubjectGroupEntity;
import com.edu.framework.db.entity.task.TaskEntity;
import com.edu.framework.task.dao.TaskDao;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EduDatabaseTest {

    @Test
    public void storesTaskSubjectGroupAndAnswerAsTheAppDoes() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        MMKV.initialize(app);
        EduDatabase.init(app);
        EduDatabase db = EduDatabase.getSingleton();
        // created with the preset chart of accounts
        assertEquals(6, db.entrySubjectDao().findBySubType(1).size());
        // The lookup by account name returns a string id, and the preset data gives "c1" for this
        // name.
        assertEquals("c1", db.entrySubjectDao().findParentIdByName("银行存款"));

        TaskDao taskDao = db.taskDao();
        TaskEntity task = new TaskEntity();
        task.serverId = "task-1";
        task.taskName = "Chapter 1 homework";
        task.courseName = "Basic accounting";
        // sendTime is a long that must come back unchanged from the read below.
        task.sendTime = 1700000000000L;
        taskDao.insert(task);
        // The read uses the same string that was set as serverId, so serverId is the lookup key.
        TaskEntity stored = taskDao.getById("task-1");
        assertEquals("Chapter 1 homework", stored.taskName);
        assertEquals(1700000000000L, stored.sendTime);

        // A homework content's exercises are stored as group rows keyed by hwContentId, then each
        // answer is written into its row.
        SubjectGroupDao groupDao = db.subjectGroupDao();
        SubjectGroupEntity group = new SubjectGroupEntity();
        group.hwContentId = "content-1";
        group.subjectId = "subject-1";
        group.totalSubCount = 1;
        groupDao.insert(group);
        // getByNodeId filters by hwContentId, so the one row inserted under content-1 comes back.
        assertEquals(1, groupDao.getByNodeId("content-1").size());
        // An unknown subject id under a known content id gives null, not an empty result, so
        // callers must check for null.
        assertNull(groupDao.getByNodeIdAndSubjectId("content-1", "subject-2"));

        // The subject id comes first and the content id second, the reverse of the lookup that
        // follows. The asserts show that the answer, score, state and elapsed time land in
        // uAnswer, uScore, state and useTime. The two arguments set to 1 are not checked here.
        groupDao.insertGroupWithTime("subject-1", "content-1", "[\"A\"]", 2.5f, 4, 1, 1, 30L);
        SubjectGroupEntity answered = groupDao.getByNodeIdAndSubjectId("content-1", "subject-1");
        assertEquals("[\"A\"]", answered.uAnswer);
        // A delta of 0f demands exact equality, which works because 2.5 is exactly representable
        // as a float.
        assertEquals(2.5f, answered.uScore, 0f);
        assertEquals(4, answered.state);
        assertEquals(30L, answered.useTime);
    }
}

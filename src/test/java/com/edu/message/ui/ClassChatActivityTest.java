/*
 * Runs the class chat against the stub server's socket. The test sets the cache values, stores a
 * task with its phase row, connects a second client as user "2", and connects the app's singleton
 * client before the activity opens. A message typed and sent must reach that classmate with the
 * sender's id, appear as a row in the list, and be kept by the server under the task id.
 */
package com.edu.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.edu.course.LessonSocket;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.task.TaskClassEntity;
import com.edu.framework.db.entity.task.TaskEntity;
import com.edu.framework.netty.client.EduSmartClient;
import com.edu.framework.netty.pub.entity.BaseEntity;
import com.edu.framework.user2.SignInCache;
import com.edu.framework.user2.UserCache;
import com.edu.message.IdRes;
import com.edu.stubserver.StubServer;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The class discussion: a message one student sends over the socket reaches a classmate and comes back to the list. */
@RunWith(RobolectricTestRunner.class)
public class ClassChatActivityTest extends MessageHost {

    /**
     * EduSmartClient is a process-wide singleton, so its connection is dropped after every test in
     * this class.
     */
    @After
    public void disconnect() {
        EduSmartClient.getSingleton().disconnect();
    }

    @Test
    public void classMessageReachesAClassmate() throws Exception {
        UserCache.getInstance().setClassId("1");
        SignInCache.getInstance().setGlId("gl1");
        TaskEntity task = new TaskEntity();
        task.serverId = "t1";
        task.courseId = "c1";
        task.courseName = "基础会计";
        EduDatabase.getSingleton().taskDao().insert(task);
        // the lesson's in-class phase (task id + "-0"), which the chat rows belong to
        TaskClassEntity phase = new TaskClassEntity();
        phase.id = "t1-0";
        phase.taskId = "t1";
        EduDatabase.getSingleton().taskClassDao().insert(phase);
        // try-with-resources closes the classmate's socket even when an assertion fails.
        try (LessonSocket classmate = new LessonSocket(server.socket().port(), "2")) {
            assertTrue(EduSmartClient.getSingleton().connectServer(StubServer.HOST, server.socket().port()));
            EduSmartClient.getSingleton().sendRequest(new BaseEntity(), 1); // as CoreService names the student
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassChatActivity.class)
                    .putExtra("taskId", "t1").putExtra("showInput", true);
            ClassChatActivity chat = Robolectric.buildActivity(ClassChatActivity.class, intent).setup().get();
            waitUntil(() -> server.socket().connectedUsers().contains("1"));
            // The wait for zero rows comes after the connection is up, so the later wait for one
            // row counts only the sent message.
            waitUntil(() -> rows(chat) == 0); // the lesson's (empty) history is in

            ((EditText) chat.findViewById(IdRes.etInput)).setText("大家好");
            chat.findViewById(IdRes.sendMsg).performClick();

            // msgContent arrives as JSON text and is parsed again. Its userId must be the sender's
            // "1", not the classmate's "2".
            Map<String, Object> received = classmate.receive(61);
            Map<?, ?> content = JSON.parseObject(String.valueOf(received.get("msgContent")));
            assertEquals("大家好", content.get("chatContent"));
            assertEquals("1", content.get("userId"));
            waitUntil(() -> rows(chat) == 1);
            assertEquals("t1", server.find("classChats", "userId", "1").getString("teachingDesignId"));
        }
    }
}

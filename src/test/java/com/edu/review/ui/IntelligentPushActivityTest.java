/*
 * Enters 2 as the question count on IntelligentPushActivity, presses practice and follows the
 * request through the server. A push paper record must appear, and two subject groups must be
 * stored under its paperFsId. The push must have asked for two, and the started question screen
 * must show two questions.
 */
package com.edu.review.ui;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.edu.framework.db.database.EduDatabase;
import com.edu.review.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Intelligent push: asking for N questions gets a set of N, which the question screen shows. */
@RunWith(RobolectricTestRunner.class)
public class IntelligentPushActivityTest extends ReviewHost {

    @Test
    public void askingForTwoQuestionsGetsTwo() throws Exception {
        IntelligentPushActivity activity = Robolectric.buildActivity(IntelligentPushActivity.class).setup().get();
        ((EditText) activity.findViewById(ResourceIds.etCount)).setText("2");
        activity.findViewById(ResourceIds.btnPractice).performClick();

        // Waits for the record first because its paperFsId is the key the stored groups are looked
        // up by.
        waitUntil(() -> server.find("paperRecords", "kind", "push") != null);
        JSONObject push = server.find("paperRecords", "kind", "push");
        waitUntil(() -> EduDatabase.getSingleton().subjectGroupDao().getByNodeId(push.getString("paperFsId")).size() == 2);
        assertEquals(2, server.table("pushes").get(0).getIntValue("count"));
        // questionsShown builds the last activity the app started and counts its pager pages.
        assertEquals(2, questionsShown());
    }
}

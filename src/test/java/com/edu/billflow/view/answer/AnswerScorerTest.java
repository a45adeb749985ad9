/*
 * Tests AnswerScorer on bills built in memory. Each test binds blanks into fill-mode BlankEditText
 * views. A blank has a flag, an expected answer, typed text, an editable switch and a score. The
 * test then scores the blanks against the bill's total and reads back the bill's user score and
 * its recorded answer data. setUp installs the application context, MMKV storage and the flow
 * cache's task flow id and role before each test.
 */
package com.edu.billflow.view.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.edu.billflow.data.SubjectBillFlowData;
import com.edu.billflow.data.TestBillFlowData;
import com.edu.billflow.view.blank.BlankEditText;
import com.edu.billflow.view.element.info.FlowBlankInfo;
import com.edu.framework.app.AppContext;
import com.edu.framework.netty.pub.entity.flow.BillFlowAnswerData;
import com.edu.framework.user2.FlowCache;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnswerScorerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        MMKV.initialize(app);
        FlowCache.getInstance().setTaskTaskFlowId("0001");
        FlowCache.getInstance().setCurrentRoleId(1);
    }

    /**
     * Builds one blank view. Text is set only for editable blanks, so a fixed blank holds only
     * what bindData gives it from info.
     */
    private BlankEditText blank(String flag, String answer, String typed, boolean editable, float score) {
        FlowBlankInfo info = new FlowBlankInfo(1, 0, 0, 0, 1);
        info.setFlag(flag);
        info.setAnswer(answer);
        info.setEditable(editable);
        info.setScore(score);
        info.setShowBorder(true);
        BlankEditText view = new BlankEditText(app, BlankEditText.MODE_FILL, 0);
        view.bindData(info, 1f, 1.2f);
        if (editable) {
            view.setText(typed);
        }
        return view;
    }

    /**
     * Wraps a subject with the given total score and remark 1 into a bill with id 0002. The
     * recorded answer data is expected to carry both of these.
     */
    private TestBillFlowData bill(int total) {
        SubjectBillFlowData subject = new SubjectBillFlowData();
        subject.setScore(total);
        subject.setRemark("1");
        subject.setLabel("差旅费报销单");
        TestBillFlowData data = new TestBillFlowData();
        data.setSubjectData(subject);
        data.setBillId("0002");
        return data;
    }

    @Test
    public void takesWrongBlanksOffTheBillScoreAndRecordsEachBlank() {
        TestBillFlowData data = bill(20);
        AnswerScorer scorer = new AnswerScorer();
        scorer.setBillData(data);
        // Spaces around the typed text still count as right, and the recorded answer is trimmed.
        scorer.addBlank(blank("00020001", "示例公司", " 示例公司 ", true, 5));
        // A different date is wrong and costs this blank's 4 points.
        scorer.addBlank(blank("00020002", "2026-12-15", "2026-12-16", true, 4));
        // An empty entry is wrong and costs 3. It is recorded as the text null, with its border
        // kept.
        scorer.addBlank(blank("00020003", "差旅费", "", true, 3));
        scorer.addBlank(blank("00020004", "张三", null, false, 6));

        scorer.scoreAnswer(app, false);

        // Worked total: 20 minus 4 for the wrong date and 3 for the empty blank gives 13. The
        // right blank and the fixed blank take nothing off.
        assertEquals(13f, data.getuScore(), 0f);
        BillFlowAnswerData answer = data.getUAnswerData();
        assertEquals("0002", answer.getBillId());
        assertEquals("1", answer.getRemark());
        List<BillFlowAnswerData.FlowBlankResult> results = answer.getBlanks();
        assertEquals(4, results.size());
        assertTrue(results.get(0).isRight());
        assertEquals("示例公司", results.get(0).getAnswer());
        assertFalse(results.get(1).isRight());
        // The wrong blank records its own value, 4, while the fixed blank below records 0.
        assertEquals(4f, results.get(1).getScore(), 0f);
        assertEquals("null", results.get(2).getAnswer());
        assertTrue(results.get(2).isBorder());
        // a fixed blank is recorded but costs nothing
        assertFalse(results.get(3).isEditable());
        assertEquals(0f, results.get(3).getScore(), 0f);
    }

    @Test
    public void fullScoringHidesBordersAndNeverGoesBelowZero() {
        TestBillFlowData data = bill(5);
        AnswerScorer scorer = new AnswerScorer();
        scorer.setBillData(data);
        scorer.addBlank(blank("00020001", "示例公司", "别的公司", true, 4));
        scorer.addBlank(blank("00020002", "2026-12-15", "", true, 4));

        scorer.scoreAnswerFully(app);

        // Two wrong blanks of 4 would take 5 down to -3, but the score stops at 0.
        assertEquals(0f, data.getuScore(), 0f);
        // Full scoring records blanks without borders, where scoreAnswer with false kept them.
        assertFalse(data.getUAnswerData().getBlanks().get(0).isBorder());

        // without blanks the bill did not load and scores nothing
        scorer.clearBlanks();
        // With every blank cleared, scoreAnswer gives 0 rather than the full 5.
        scorer.scoreAnswer(app, false);
        assertEquals(0f, data.getuScore(), 0f);
    }
}

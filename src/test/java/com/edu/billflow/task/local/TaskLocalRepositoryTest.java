/*
 * Stores a group bill-flow task through the local repository and reads it back through the DAOs,
 * in Robolectric. The task JSON is parsed with fastjson into the server's response type and saved
 * under send id gt-1 together with a team. The test then checks the stored task, the group's name,
 * and the bills rebuilt on their templates with each blank's answer and editability. It ends by
 * asking for a bill and a task that were never stored, expecting null and no toast.
 */
package com.edu.billflow.task.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.edu.billflow.data.GroupTaskData;
import com.edu.billflow.data.TestBillFlowData;
import com.edu.billflow.data.dao.BillFlowTestDataDao;
import com.edu.billflow.data.dao.GroupTaskDataDao;
import com.edu.billflow.groupchat.db.GroupChatDao;
import com.edu.billflow.model.http.bean.RespTeamMembers;
import com.edu.billflow.provider.servlet.task.RespGroupTask;
import com.edu.billflow.util.BlankTextFormatter;
import com.edu.billflow.view.bill.element.info.BaseElementInfo;
import com.edu.billflow.view.element.info.FlowBlankInfo;
import com.edu.framework.app.AppContext;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.user2.FlowCache;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TaskLocalRepositoryTest {

    /**
     * Two bill templates, 0002 and 0003, with four elements each. In 0002 the first element lies
     * outside the scoring area (scoreArea 0), and one element belongs to role 2 with an empty
     * answer; all of 0003's elements belong to role 3. Keys are bare and strings single-quoted,
     * which fastjson's parser accepts.
     */
    private static final String TASK = "{teamSendId:'gt-1-t1',taskId:'task-1',taskName:'差旅费报销',flowId:'0001',totalScore:'100',"
            + "roleList:[{roleId:1,roleName:'出差人',score:25}],"
            + "answerList:[{tableTemplateId:'0002',type:1,elemList:["
            + "{roleId:1,scoreArea:0,tableElemId:'00020001',answer:'示例公司'},{roleId:1,scoreArea:1,tableElemId:'00020002',answer:'2026-12-15'},"
            + "{roleId:2,scoreArea:1,tableElemId:'00020003',answer:''},{roleId:1,scoreArea:1,tableElemId:'00020004',answer:'张三'}]},"
            + "{tableTemplateId:'0003',type:1,elemList:["
            + "{roleId:3,scoreArea:1,tableElemId:'00030001',answer:'示例公司'},{roleId:3,scoreArea:1,tableElemId:'00030002',answer:'2026-12-15'},"
            + "{roleId:3,scoreArea:1,tableElemId:'00030005',answer:'壹仟贰佰元整'},{roleId:3,scoreArea:1,tableElemId:'00030006',answer:'1200.00'}]}]}";

    @Test
    public void storesTheGroupTaskAndReadsItsBillsBackOnTheirTemplates() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        MMKV.initialize(app);
        EduDatabase.init(app);
        // The flow id is set to match the task's flowId before anything is saved.
        FlowCache.getInstance().setTaskTaskFlowId("0001");
        // no team stored: no group (the legacy database lives as long as the process)
        GroupChatDao.getInstance(app).clearTable();
        // Cleared first so that the later group name can only come from saveTeamMembers.
        assertNull(GroupChatDao.getInstance(app).queryGroupChat());

        TaskLocalRepository repository = TaskLocalRepository.getInstance();
        repository.saveGroupTask(JSON.parseObject(TASK, RespGroupTask.class), "gt-1");
        repository.saveTeamMembers(JSON.parseObject("{mclassTeam:{id:'t1',classId:'1',name:'第一组'},"
                + "rclassesTeamStudentDTOList:[{studentId:'1',name:'张三'},{studentId:'2',name:'李四'}]}", RespTeamMembers.class));

        RespGroupTask stored = repository.loadGroupTask("gt-1");
        assertEquals("0001", stored.getFlowId());
        assertEquals("gt-1-t1", stored.getTeamSendId());
        GroupTaskData task = GroupTaskDataDao.getInstance(app).getGroupTask("gt-1");
        assertEquals("差旅费报销", task.getTaskName());
        // The score, given as the string '100', comes back as a float.
        assertEquals(100f, task.getTaskScore(), 0f);
        assertEquals("第一组", GroupChatDao.getInstance(app).queryGroupChat().getGroupName());

        TestBillFlowData bill = BillFlowTestDataDao.getInstance(app).getBillFlowSubject("gt-1", "0002", 1);
        assertEquals("0002", bill.getBillId());
        assertEquals("", bill.getSubjectData().getQuestion().getText());
        assertEquals("1", bill.getSubjectData().getRemark());
        assertEquals(20, bill.getSubjectData().getScore());
        // The template picture's path is built from the template id.
        assertEquals("/billflow/template/0002.png", bill.getTemplate().getBitmap());
        Map<String, FlowBlankInfo> blanks = blanks(bill.getTemplate().getElementDatas());
        // All four elements become blanks, role 2's included, keyed by their element id.
        assertEquals(4, blanks.size());
        // outside the scoring area a value is given ("***"): shown, not to be filled
        assertEquals("示例公司", blanks.get("00020001").getAnswer());
        assertEquals(false, blanks.get("00020001").isEditable());
        // The second element, inside the scoring area, keeps its answer and stays editable.
        assertEquals("2026-12-15", blanks.get("00020002").getAnswer());
        assertEquals(true, blanks.get("00020002").isEditable());
        assertEquals("", blanks.get("00020003").getAnswer());

        // the teacher's copy of bill 0003 holds a changed amount, in figures and in capital figures
        TestBillFlowData teacher = BillFlowTestDataDao.getInstance(app).getBillFlowSubject("gt-1", "0003", 3, "2");
        Map<String, FlowBlankInfo> amounts = blanks(teacher.getTemplate().getElementDatas());
        // The expected capital figures are computed from the copy's own amount with convertAmount,
        // so the check holds whatever amount the copy carries.
        assertEquals(BlankTextFormatter.convertAmount(amounts.get("00030006").getAnswer()), amounts.get("00030005").getAnswer());
        // Copy 1 of the same bill is stored as well.
        assertNotNull(BillFlowTestDataDao.getInstance(app).getBillFlowSubject("gt-1", "0003", 3, "1"));

        // a bill the task does not have, or a task not stored, is absent, without an error shown
        assertNull(BillFlowTestDataDao.getInstance(app).getBillFlowSubject("gt-1", "0005", 3));
        assertNull(GroupTaskDataDao.getInstance(app).getGroupTask("gt-9"));
        assertNull(ShadowToast.getLatestToast());
    }

    /**
     * Indexes the template's elements by flag. Every element is cast to FlowBlankInfo, so any
     * other kind would throw ClassCastException, and a repeated flag keeps only the last element.
     */
    private static Map<String, FlowBlankInfo> blanks(List<BaseElementInfo> elements) {
        Map<String, FlowBlankInfo> out = new HashMap<>();
        for (BaseElementInfo e : elements) {
            out.put(e.getFlag(), (FlowBlankInfo) e);
        }
        return out;
    }
}

/*
 * Writes server responses for group tasks and team members to local tables and reads group tasks
 * back, through DAO singletons obtained with the application context. saveGroupTask stores the
 * task row, then turns its answer list into subject records. It stores each subject, followed by
 * the user's answer tied to that subject's new id and the sendId. saveTeamMembers replaces the
 * group-chat table's content with a single row built from the team and its member list.
 */
package com.edu.billflow.task.local;

import com.alibaba.fastjson.JSON;
import com.edu.billflow.model.http.bean.RespTeamMembers;
import com.edu.billflow.provider.data.dto.GroupChatData;
import com.edu.billflow.provider.servlet.dto.RclassTeamStudentListBean;
import com.edu.billflow.provider.servlet.task.BillSubjectBuilder;
import com.edu.billflow.provider.servlet.task.RespGroupTask;
import com.edu.billflow.provider.servlet.task.TaskCommonSubjectData;
import com.edu.billflow.groupchat.db.GroupChatDao;
import com.edu.billflow.dao.BillFlowGroupTaskDao;
import com.edu.billflow.dao.BillFlowSubjectDataDao;
import com.edu.billflow.dao.BillFlowTestDataDao;
import com.edu.framework.app.AppContext;
import com.edu.framework.db.database.EduDatabase;

import java.util.ArrayList;
import java.util.List;

public class TaskLocalRepository {
    private static volatile TaskLocalRepository instance;

    /**
     * The database argument is not kept; all storage goes through the DAOs.
     */
    private TaskLocalRepository(EduDatabase eduDatabase) {

    }

    /**
     * Double-checked locking on the volatile field ensures only one instance is built even when
     * threads race here.
     */
    public static TaskLocalRepository getInstance() {
        if (instance == null) {
            synchronized (TaskLocalRepository.class) {
                if (instance == null) {
                    instance = new TaskLocalRepository(EduDatabase.getSingleton());
                }
            }
        }
        return instance;
    }

    public RespGroupTask loadGroupTask(String sendId) {
        return BillFlowGroupTaskDao.getInstance(AppContext.getContext()).getGroupTaskData(sendId);
    }

    public void saveGroupTask(RespGroupTask resp,String sendId) {
        if (resp != null) {
            BillFlowGroupTaskDao.getInstance(AppContext.getContext()).insertTask(resp,sendId);
            List<TaskCommonSubjectData> list = BillSubjectBuilder.getInstance().buildSubjects(resp.getAnswerList(), resp.getFlowId(), AppContext.getContext());
            if (list != null && list.size() > 0) {
                for (TaskCommonSubjectData data : list) {
                    int subjectId = BillFlowSubjectDataDao.getInstance(AppContext.getContext()).saveSubject(data);
                    // A non-positive id means the subject was not stored, so its answer is skipped
                    // rather than linked to a missing subject.
                    if (subjectId > 0) {
                        BillFlowTestDataDao.getInstance(AppContext.getContext()).saveUserAnswer(subjectId, data, sendId);
                    }
                }
            }

        }
    }

    public void saveTeamMembers(RespTeamMembers resp) {
        // This runs before the null checks, so a null or empty response leaves the table empty.
        // After it, insertGroupChat finds no row and always inserts.
        GroupChatDao.getInstance(AppContext.getContext()).clearTable();//每次保存前都把原数据清除
        if (resp != null && resp.getRclassesTeamStudentDTOList() != null && resp.getRclassesTeamStudentDTOList().size() > 0) {
            GroupChatData groupChat = new GroupChatData();
            groupChat.setClassId(resp.getMclassTeam().getClassId());
            groupChat.setTeamId(resp.getMclassTeam().getId());
            groupChat.setGroupName(resp.getMclassTeam().getName());

            List<RclassTeamStudentListBean> groupMemberList = new ArrayList<>();

            List<RclassTeamStudentListBean> rclassesTeamStudentDTOList = resp.getRclassesTeamStudentDTOList();
            if (rclassesTeamStudentDTOList != null && rclassesTeamStudentDTOList.size() > 0) {
                // The whole member list is kept as one JSON string in a single column, not as
                // separate rows.
                groupChat.setGroupMemberList(JSON.toJSONString(rclassesTeamStudentDTOList));
            }
            GroupChatDao.getInstance(AppContext.getContext()).insertGroupChat(groupChat);
        }
    }
}

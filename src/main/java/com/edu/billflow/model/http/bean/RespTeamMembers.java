/*
 * Response holder that pairs one MclassTeamBean with a list of RclassTeamStudentListBean rows. The
 * setters store the given references as they are, with no copying and no null checks.
 */
package com.edu.billflow.model.http.bean;

import com.edu.billflow.provider.servlet.dto.MclassTeamBean;
import com.edu.billflow.provider.servlet.dto.RclassTeamStudentListBean;

import java.io.Serializable;
import java.util.List;

public class RespTeamMembers implements Serializable {

    private MclassTeamBean mclassTeam; //班级团队实体
    /**
     * Stays null until its setter is called, so callers should check it before iterating.
     */
    private List<RclassTeamStudentListBean> rclassesTeamStudentDTOList; //班级团队学生列表

    public MclassTeamBean getMclassTeam() {
        return mclassTeam;
    }

    public List<RclassTeamStudentListBean> getRclassesTeamStudentDTOList() {
        return rclassesTeamStudentDTOList;
    }

    public void setMclassTeam(MclassTeamBean mclassTeam) {
        this.mclassTeam = mclassTeam;
    }

    public void setRclassesTeamStudentDTOList(List<RclassTeamStudentListBean> rclassesTeamStudentDTOList) {
        this.rclassesTeamStudentDTOList = rclassesTeamStudentDTOList;
    }

}

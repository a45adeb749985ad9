/*
 * Carries the role-choice step of a flow: the role id picked, how many roles the course allows,
 * the ids already taken and whether a choice was made. EventDecoder builds it from message JSON
 * when the message type is MSGTYPE_CHOOSE_ROLE. The fields are plain and are not checked against
 * each other.
 */
package com.edu.framework.netty.pub.entity.flow;

public class RoleChooseEntity extends BaseFlowEntity {

    /**
     * 已选择的角色id
     */
    private int roleId;

    /**
     * 可选择角色数（课程设定）
     */
    private int roleCnt;

    /**
     * 已设定角色的id
     */
    private int[] chosedArr;

    /**
     * 是否选择
     */
    private boolean chosed;

    /**
     * 返回是否选择
     *
     * @return
     */
    public boolean isChosed() {
        return chosed;
    }

    /**
     * 设置是否选择
     *
     * @param chosed
     */
    public void setChosed(boolean chosed) {
        this.chosed = chosed;
    }

    /**
     * 得到已被选取的角色id
     *
     * @return
     */
    public int[] getChosedArr() {
        // Returns the stored array itself, so changes the caller makes to it show up in this
        // entity.
        return chosedArr;
    }

    /**
     * 得到总共的角色数
     *
     * @return
     */
    public int getRoleCnt() {
        return roleCnt;
    }

    /**
     * 得到选取的角色id
     *
     * @return
     */
    public int getRoleId() {
        return roleId;
    }

    /**
     * 设置已被选取角色的id
     *
     * @param chosedArr
     */
    public void setChosedArr(int[] chosedArr) {
        this.chosedArr = chosedArr;
    }

    /**
     * 设置总共角色数
     *
     * @param roleCnt
     */
    public void setRoleCnt(int roleCnt) {
        this.roleCnt = roleCnt;
    }

    /**
     * 设置选取的角色id
     *
     * @param roleId
     */
    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }
}

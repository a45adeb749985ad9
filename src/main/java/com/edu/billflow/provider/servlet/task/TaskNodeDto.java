/*
 * Serializable node of a flow template: id, title, video, background image, operation type, and
 * the role ids and bill template ids used at that node. RespGroupTask carries a list of these
 * nodes.
 */
package com.edu.billflow.provider.servlet.task;

import java.io.Serializable;
import java.util.List;

/**
 * 一种流程模板中的节点
 */
public class TaskNodeDto implements Serializable {

    private static final long serialVersionUID = 1L;
    private int nodeId;        //节点编号
    private String title;      //节点名称
    private String video;      //节点视频
    private String bgImg;        //背景图片
    /**
     * Defaults to 0 when unset; this class does not define what each value means.
     */
    private int opType;          //操作类型
    /**
     * Role ids are strings here, while TaskRole and FlowElem hold roleId as an int, so matching
     * them needs a conversion.
     */
    private List<String> roleIdList;  //使用角色列表
    /**
     * Spelled tableTamplateIdList, and the accessors keep that spelling, so bean-based JSON
     * mapping uses it as the property name.
     */
    private List<String> tableTamplateIdList; //使用填单模板列表

    public String getBgImg() {
        return bgImg;
    }

    public int getNodeId() {
        return nodeId;
    }

    public int getOpType() {
        return opType;
    }

    public List<String> getRoleIdList() {
        return roleIdList;
    }

    public List<String> getTableTamplateIdList() {
        return tableTamplateIdList;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public void setRoleIdList(List<String> roleIdList) {
        this.roleIdList = roleIdList;
    }

    public void setTableTamplateIdList(List<String> tableTamplateIdList) {
        this.tableTamplateIdList = tableTamplateIdList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}

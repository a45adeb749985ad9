/*
 * A group member read from server JSON; teamId and teamName fill the group fields, and name and
 * photo fill userName and profile.
 */
package com.edu.framework.db.entity.group;

import com.alibaba.fastjson.annotation.JSONField;
import com.edu.framework.db.entity.base.ServerEntity;

/**
 * 群成员
 */
public class GroupMemberEntity extends ServerEntity {
    /**
     * The JSON keys are the team names, so serialized output uses teamId and teamName rather than
     * the field names.
     */
    @JSONField(name = "teamId")
    public String groupId;
    @JSONField(name = "teamName")
    public String groupName;
    /**
     * 成员姓名
     */
    @JSONField(name = "name")
    public String userName;
    /**
     * "sex": 1,
     */
    public int sex;
    /**
     * "photo": "",
     */
    @JSONField(name = "photo")
    public String profile;

}

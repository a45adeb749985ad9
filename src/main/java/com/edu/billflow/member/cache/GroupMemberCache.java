/*
 * Static cache of the current group's members, parsed from the stored group chat's JSON member
 * list and keyed by student id. findStudent looks up one member through this lazily built map.
 */
package com.edu.billflow.member.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.edu.billflow.groupchat.db.GroupChatDao;
import com.edu.billflow.provider.data.dto.GroupChatData;
import com.edu.billflow.provider.servlet.dto.RclassTeamStudentListBean;
import com.edu.framework.app.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级小组成员信息缓存
 */

public class GroupMemberCache {
	
	/**
	 * Built on first use and reused while it holds entries. It is not rebuilt once filled.
	 */
	private static Map<String, RclassTeamStudentListBean> studentMap;
	
	/**
	 * 获取班级学生列表组装成MAP
	 */
	public static Map<String, RclassTeamStudentListBean> getStudentMap() {
		// An empty map counts as not loaded, so while the group has no members, every call queries
		// the database again.
		if (studentMap != null && studentMap.size() > 0) {
			return studentMap;
		}
		studentMap = new HashMap<>();
		List<RclassTeamStudentListBean> members = loadGroupMembers();
		for (RclassTeamStudentListBean member : members) {
			// If a student id repeats, the member that comes last in the list is kept.
			studentMap.put(member.getStudentId(), member);
		}
		return studentMap;
	}
	
	/**
	 * 获取当前小组的成员列表
	 */
	public static List<RclassTeamStudentListBean> loadGroupMembers() {
		GroupChatData data = GroupChatDao.getInstance(AppContext.getContext()).queryGroupChat();
		// Returns an empty list when no group is stored or its member JSON is empty.
		List<RclassTeamStudentListBean> members = new ArrayList<>();
		if (data != null) {
			String groupMemberList = data.getGroupMemberList();
			if (!TextUtils.isEmpty(groupMemberList)) {
				members = JSON.parseArray(groupMemberList, RclassTeamStudentListBean.class);
			}
		}
		return members;
	}

	public static RclassTeamStudentListBean findStudent(String userId) {
		// Matches userId against student ids and returns null when no member has it.
		return getStudentMap().get(userId);
	}
}

/*
 * Pairs a homework record with its course material so both travel together; unlike the other
 * holders here, it extends the Room base entity.
 */
package com.edu.framework.db.data.task;

import com.edu.framework.db.entity.base.BaseRoomEntity;
import com.edu.framework.db.entity.course.CourseMaterialEntity;
import com.edu.framework.db.entity.task.HomeworkContentEntity;

/**
 * 作业，包含资源数据
 */
public class HomeworkContentData extends BaseRoomEntity {
	public HomeworkContentEntity homework;
	public CourseMaterialEntity material;

	public HomeworkContentData() {
	}

	/**
	 * Both references are stored as given, with no null check.
	 */
	public HomeworkContentData(HomeworkContentEntity homework,
			CourseMaterialEntity material) {
		super();
		this.homework = homework;
		this.material = material;
	}
}

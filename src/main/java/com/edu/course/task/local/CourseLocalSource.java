/*
 * Persists course tasks, their homework entries and each entry's child contents (resources, flow
 * tasks, exercise groups, subject groups) into the local Room database, and reads them back for a
 * class. There are two write paths. saveTaskContents handles batches fetched over HTTP, and
 * saveSourceEntity handles single pushed items; both write a ClassHomeworkEntity first and then
 * attach HomeworkContentEntity rows keyed by that homework's sendId. getHomeworkContents joins
 * those rows back to their CourseMaterialEntity and can sort them with HomeworkContentComparator.
 * The favourite methods update subject-group flags and then recompute the matching
 * homework-content flags with a raw SQL aggregate.
 */
package com.edu.course.task.local;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.edu.course.model.http.bean.RespSubjectGroup;
import com.edu.course.model.http.bean.RespTaskContent;
import com.edu.framework.db.data.task.HomeworkContentData;
import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.base.BaseRoomEntity;
import com.edu.framework.db.entity.course.CourseMaterialEntity;
import com.edu.framework.db.entity.course.TextBookEntity;
import com.edu.framework.db.entity.subject.SubjectGroupEntity;
import com.edu.framework.db.entity.task.ClassHomeworkEntity;
import com.edu.framework.db.entity.task.HomeworkContentEntity;
import com.edu.framework.db.entity.task.TaskClassEntity;
import com.edu.framework.db.entity.task.TaskEntity;
import com.edu.framework.course.dao.CourseMaterialDao;
import com.edu.framework.course.dao.TextBookDao;
import com.edu.framework.db.dao.SubjectGroupDao;
import com.edu.framework.task.dao.ClassHomeworkDao;
import com.edu.framework.task.dao.HomeworkContentDao;
import com.edu.framework.task.dao.TaskClassDao;
import com.edu.framework.task.dao.TaskDao;
import com.edu.framework.eventbus.BusinessException;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.model.http.bean.RespFavSubjectGroup;
import com.edu.framework.netty.pub.entity.course.BaseSourceEntity;
import com.edu.framework.netty.pub.entity.course.FlowContentEntity;
import com.edu.framework.netty.pub.entity.course.MsgContentEntity;
import com.edu.framework.netty.pub.entity.course.ResContentEntity;
import com.edu.framework.netty.pub.entity.course.TagContentEntity;
import com.edu.framework.util.StackTraceUtils;
import com.edu.framework.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CourseLocalSource {

    /**
     * Lazily created by getInstance; volatile so the double-checked lock publishes a fully built
     * instance to other threads.
     */
    private static volatile CourseLocalSource instance;
    private final TextBookDao textBookDao;
    private final TaskDao taskDao;
    private final TaskClassDao taskClassDao;
    private final ClassHomeworkDao classHomeworkDao;
    private final HomeworkContentDao homeworkContentDao;
    private final CourseMaterialDao courseMaterialDao;
    private SubjectGroupDao subjectGroupDao;

    /**
     * Caches every DAO once, so all later calls share the same database object; package-private so
     * code outside the package goes through getInstance.
     */
    CourseLocalSource(EduDatabase database) {
        this.textBookDao = database.textBookDao();
        this.taskDao = database.taskDao();
        this.taskClassDao = database.taskClassDao();
        this.classHomeworkDao = database.classHomeworkDao();
        this.homeworkContentDao = database.homeworkContentDao();
        this.courseMaterialDao = database.courseMaterialDao();
        this.subjectGroupDao = database.subjectGroupDao();
    }

    /**
     * The outer null check skips the lock after the first creation; the inner check stops two
     * threads that passed the first check together from building two instances.
     */
    public static CourseLocalSource getInstance() {
        if (instance == null) {
            synchronized (CourseLocalSource.class) {
                if (instance == null) {
                    instance = new CourseLocalSource(EduDatabase.getSingleton());
                }
            }
        }

        return instance;
    }

    /**
     * saveMode 0 matches existing homework by sendId alone; any other value matches by classId
     * plus serverId and compares timestamps. Null items are skipped. The whole loop runs inside
     * one try, so the first exception stops the remaining items, is logged and is posted as a
     * BusinessException; rows already written stay.
     */
    public void saveTaskContents(String classId, int saveMode, List<RespTaskContent> taskContents) {
        if (taskContents == null) {
            return;
        }
        try {
            for (RespTaskContent content : taskContents) {
                if (content == null) {
                    continue;
                }
                // A fresh entity is built for every item and never merged with the stored row, so
                // update() writes exactly these five fields taken from the response.
                ClassHomeworkEntity homework = new ClassHomeworkEntity();
                homework.sendId = content.getSendId();
                homework.sendTime = content.getSendTime();
                homework.classId = classId;
                homework.timestamp = content.getTaskUpdateTime();
                homework.serverId = content.getId();
                // Mode 0: the entity is inserted if no row has this sendId, otherwise it is
                // updated.
                if (saveMode == 0) {
                     if (classHomeworkDao.getBySendId(homework.sendId) == null) {
                         classHomeworkDao.insert(homework);
                     } else {
                         classHomeworkDao.update(homework);
                     }
                } else {
                    // For example, a stored timestamp of 100 against an incoming 120 takes the
                    // delete-and-insert branch; an incoming 100 or 90 only updates.
                    ClassHomeworkEntity oldHomework = classHomeworkDao.getByClassIdAndServerId(classId, homework.serverId);
                    if (oldHomework != null) {
                        // If the incoming timestamp is strictly newer, the class's row is
                        // deleted and reinserted. If it is equal or older, the row is only
                        // updated.
                        if (oldHomework.timestamp < homework.timestamp) {
                            //先删除
                            classHomeworkDao.deleteByClassIdAndServerId(classId, homework.serverId);
                            //再重新插入
                            classHomeworkDao.insert(homework);
                        } else {
                            classHomeworkDao.update(homework);
                        }

                    } else {
                        classHomeworkDao.insert(homework);
                    }
                }

                //保存各项内容
                saveResources(homework, content);
                // Each helper writes child rows through saveHomeworkContent, which keys them by
                // homework.sendId, so the homework fields set above must be filled in before these
                // calls.
                saveGroupTask(homework, content);
                saveExerciseGroup(homework, content);
            }
        } catch (Exception e) {
            // The error message includes only e.getMessage(); the full stack trace goes to the
            // log.
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("数据保存出错 ："+e.getMessage()));
        }
    }

    /**
     * 保存资源类
     */
    private void saveResources(ClassHomeworkEntity homework, RespTaskContent content) {

        // Each material is upserted by serverId. Type 7 is stored as 9, so that 7 in
        // HomeworkContentEntity.type stays free for exercise groups. Each material then gets a
        // linked content row whose content field holds the material's serverId.
        if (content.getResourceList() != null) {
            for (CourseMaterialEntity material : content.getResourceList()) {
                // This rewrite runs before the DAO write, so the stored material also has type 9.
                if (7 == material.type) {
                    material.type = 9;
                }
                if (courseMaterialDao.findByServerId(material.serverId) == null) {
                    courseMaterialDao.insert(material);
                } else {
                    courseMaterialDao.update(material);
                }

                // After the rewrite above, material.type is never 7 here, so resType equals
                // material.type.
                HomeworkContentEntity homeworkContent = new HomeworkContentEntity();
                int resType = material.type;
                if(7 == resType){
                    resType = 9;
                }
                homeworkContent.type = resType;
                homeworkContent.name = material.name;
                homeworkContent.content = material.serverId;
                homeworkContent.favFlag = material.favFlag;
                homeworkContent.readFlag = material.readFlag;
                saveHomeworkContent(homework, homeworkContent);
            }
        }
    }


    /**
     * 保存流程类
     */
    private void saveGroupTask(ClassHomeworkEntity homework, RespTaskContent content) {

        // A group task becomes one content row of type 8; its content field holds the group task's
        // sendId, not a material id.
        RespTaskContent.GroupTask groupTask = content.getGroupTask();
        if (groupTask != null) {
            HomeworkContentEntity homeworkContent = new HomeworkContentEntity();
            homeworkContent.type = 8;
            homeworkContent.favFlag = groupTask.getIsFavorite();
            homeworkContent.readFlag = groupTask.getIsRead();
            homeworkContent.name = groupTask.getName();
            homeworkContent.content = groupTask.getSendId();
            saveHomeworkContent(homework, homeworkContent);
        }
    }

    /**
     * 保存组卷类
     */
    private void saveExerciseGroup(ClassHomeworkEntity homework, RespTaskContent content) {

        // An exercise group is stored only when it reports at least one exercise; a total of 0 or
        // a missing group writes nothing.
        if (content.getExerciseGroup() != null && content.getExerciseGroup().getExerciseTotalNum() > 0) {
            HomeworkContentEntity homeworkContent = new HomeworkContentEntity();
            homeworkContent.type = 7;
            homeworkContent.favFlag = content.getExerciseGroup().getIsFavorite();
            homeworkContent.readFlag = content.getExerciseGroup().getIsRead();
            // The display name embeds the count, e.g. a total of 12 gives "试题12道".
            homeworkContent.name = "试题" + content.getExerciseGroup().getExerciseTotalNum() + "道";
            homeworkContent.content = content.getExerciseGroup().getSendId();
            saveHomeworkContent(homework, homeworkContent);
        }
    }

    /**
     * 保存下属内容信息
     */
    private HomeworkContentEntity saveHomeworkContent(ClassHomeworkEntity homework, HomeworkContentEntity homeworkContent) {
        // The row id combines the homework sendId and the content key. For example, sendId "s1"
        // and content "r9" give "s1-r9", so the same content under another homework gets its own
        // row.
        homeworkContent.id = homework.sendId + "-" + homeworkContent.content;
        homeworkContent.homeworkId = homework.sendId;
        homeworkContent.syncFlag = 0;

        // A sendTime of 0 means the homework has none. The content row then keeps any sendTime the
        // caller already set, such as the value parsed in saveResContent.
        if (homework.sendTime != 0) {
            homeworkContent.sendTime = homework.sendTime;
        }
        // insert is used even when a row with this id may already exist, so how repeats are
        // handled depends on the DAO's conflict setting.
        homeworkContentDao.insert(homeworkContent);
        return homeworkContent;
    }

    /**
     * 根据班级获取所有内容信息
     *
     * @param classId 班级ID
     * @param sort    0:保持查询顺序  非0：按类型排序
     */
    public List<HomeworkContentData> getHomeworkContents(String classId, int sort) {
        // The list is created before the try, so on error the caller still gets the entries
        // gathered so far, in query order and unsorted.
        List<HomeworkContentData> contentDatas = new ArrayList<>();
        try {
            // For each homework of the class, its content rows are loaded by sendId, matching the
            // homeworkId written by saveHomeworkContent.
            List<ClassHomeworkEntity> classHomeworkEntities = classHomeworkDao.getByClassId(classId);
            if (classHomeworkEntities != null) {
                for (ClassHomeworkEntity homework : classHomeworkEntities) {
                    if (homework == null) {
                        continue;
                    }
                    List<HomeworkContentEntity> contentEntities = homeworkContentDao.getByHomeworkId(homework.sendId);
                    if (contentEntities == null) {
                        continue;
                    }
                    //获取素材实体
                    for (HomeworkContentEntity content : contentEntities) {

                        if (content == null) {
                            continue;
                        }
                        HomeworkContentData contentData = new HomeworkContentData();
                        contentData.homework = content;
                        // Types below 7 and type 9 are materials whose content field holds a
                        // material serverId. Types 7 (exercise group) and 8 (flow task) keep
                        // material null; for example a type 8 row skips the lookup.
                        if (content.type < 7 || content.type == 9) {
                            //是资源
                            CourseMaterialEntity material = courseMaterialDao.findByServerId(content.content);
                            contentData.material = material;
                        }
                        contentDatas.add(contentData);
                    }
                }
            }
            // With a non-zero sort, entries are ordered by type and then by the comparator's tie
            // rules; with 0 they keep the DAO's order.
            if (sort != 0) {
                Collections.sort(contentDatas, new HomeworkContentComparator());
            }
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("updateMaterialFavFlag出错 ："+e.getMessage()));
        }
        return contentDatas;
    }


    public void saveTagContent(TagContentEntity contentEntity) {
        if (contentEntity == null) {
            return;
        }
        // Writes three linked records: the course as a root textbook, the task, and the task's
        // class link. Failures are logged and posted rather than thrown.
        try {
            //保存教材
            TextBookEntity textBook = new TextBookEntity();
            // Level 0 and parentId "-1" mark the course as a top-level textbook node. An existing
            // textbook with the same serverId is left unchanged.
            textBook.level = 0;
            textBook.content = contentEntity.getCourseName();
            textBook.parentId = "-1";
            textBook.serverId = contentEntity.getCourseId();
            if (textBookDao.findByServerId(textBook.serverId) == null) {
                textBookDao.insert(textBook);
            }
            //保存作业
            TaskEntity taskEntity = new TaskEntity();
            taskEntity.serverId = contentEntity.getTdId();
            taskEntity.taskName = contentEntity.getTdName();
            taskEntity.textbookId = contentEntity.getAppCourseId();
            taskEntity.courseId = contentEntity.getCourseId();
            taskEntity.teacherId = contentEntity.getTeacherId();
            taskEntity.teacherName = contentEntity.getTeacherName();
            taskEntity.teacherProfile = contentEntity.getTeacherProfile();
            taskEntity.courseName = contentEntity.getCourseName();

            // The stored sendTime only moves forward. For example, a stored 500 with lastStartTime
            // 400 keeps 500, while lastStartTime 600 stores 600; all other task fields are
            // overwritten from the message either way.
            TaskEntity oldEntity = taskDao.getById(taskEntity.serverId);
            if (oldEntity == null) {
                taskEntity.sendTime = contentEntity.getLastStartTime();
                taskDao.insert(taskEntity);
            } else {
                if (oldEntity.sendTime < contentEntity.getLastStartTime()) {
                    taskEntity.sendTime = contentEntity.getLastStartTime();
                    taskDao.update(taskEntity);
                } else {
                    taskEntity.sendTime = oldEntity.sendTime;
                    taskDao.update(taskEntity);
                }

            }
            //保存作业和班级关联
            String classId = taskEntity.serverId + "-0";
            // The lookup key serverId + "-0" is the same string as the id built below from taskId,
            // "-" and taskType 0, so it finds this task's own link row. saveSourceEntity uses the
            // same key as a classId.
            TaskClassEntity oldTaskClassEntity = taskClassDao.getByServerId(classId);
            TaskClassEntity taskClassEntity = new TaskClassEntity();
            taskClassEntity.taskId = taskEntity.serverId;
            taskClassEntity.timestamp = contentEntity.getLastStartTime();
            taskClassEntity.taskType = 0;
            taskClassEntity.id = taskClassEntity.taskId + "-" + taskClassEntity.taskType;
            // A strictly newer timestamp inserts a new link with no counts copied. An equal or
            // older one updates it and carries over the stored exerciseCount and resourceCount, so
            // they are not reset.
            if (oldTaskClassEntity != null) {
                if(oldTaskClassEntity.timestamp < taskClassEntity.timestamp){
                    //表示是新
                    taskClassDao.insert(taskClassEntity);
                }else {
                    //不更新指标数据
                    taskClassEntity.exerciseCount = oldTaskClassEntity.exerciseCount;
                    // These two counts are the only fields kept from the old row; the timestamp
                    // still takes the incoming, possibly older, value.
                    taskClassEntity.resourceCount = oldTaskClassEntity.resourceCount;
                    taskClassDao.update(taskClassEntity);
                }
            } else {
                taskClassDao.insert(taskClassEntity);
            }
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("数据保存出错 ："+e.getMessage()));
        }
    }

    /**
     * 保存课件内容
     */
    public HomeworkContentData saveResContent(ClassHomeworkEntity homeworkEntity, ResContentEntity contentEntity) {
        // Upserts the material by resId, then records a content row under the given homework and
        // returns both, so the caller gets the material without a second query.
        if(contentEntity == null){
            return null;
        }
        //保存素材
        CourseMaterialEntity materialEntity = new CourseMaterialEntity();
        materialEntity.serverId = contentEntity.getResId();
        // Incoming type 7 is stored as 9, as in saveResources.
        if (7 == contentEntity.getType()) {
            materialEntity.type = 9;
        } else {
            materialEntity.type = contentEntity.getType();
        }
        materialEntity.name = contentEntity.getResName();
        materialEntity.content = contentEntity.getResPath();
        materialEntity.thumbnail = contentEntity.getThumbPath();
        materialEntity.contentSize = contentEntity.getResSize();

        // update replaces every column with the values set above, so material fields not set here,
        // such as favourite and read flags, take the entity's defaults.
        if (courseMaterialDao.findByServerId(materialEntity.serverId) == null) {
            courseMaterialDao.insert(materialEntity);
        } else {
            courseMaterialDao.update(materialEntity);
        }

        //保存任务
        HomeworkContentEntity homeworkContent = new HomeworkContentEntity();
        int resType = materialEntity.type;
        if(7 == resType){
            resType = 9;
        }
        homeworkContent.type = resType;
        homeworkContent.name = materialEntity.name;
        homeworkContent.content = materialEntity.serverId;

        // Pushed content always starts unread; no favourite flag is set here.
        homeworkContent.readFlag = 0;

        // sendTime arrives as a string. An empty or null value leaves the field unset. A
        // non-numeric value throws NumberFormatException, which saveSourceEntity catches but a
        // direct caller receives.
        if(!TextUtils.isEmpty(contentEntity.getSendTime())){
            homeworkContent.sendTime = Long.parseLong(contentEntity.getSendTime());
        }

        HomeworkContentData data = new HomeworkContentData();
        // saveHomeworkContent fills in id, homeworkId and syncFlag on the same object, so
        // data.homework below already carries them.
        saveHomeworkContent(homeworkEntity,homeworkContent);

        data.homework = homeworkContent;
        data.material = materialEntity;
        return data;
    }

    /**
     * 保存流程内容
     */
    public HomeworkContentEntity saveFlowContent(ClassHomeworkEntity homeworkEntity, FlowContentEntity contentEntity) {
        // Builds a type 8 content row keyed by the flow's sendId. It has no material and returns
        // just the entity.
        if (contentEntity == null) {
            return null;
        }

        HomeworkContentEntity homeworkContentEntity = new HomeworkContentEntity();
        homeworkContentEntity.type = 8;
        homeworkContentEntity.name = contentEntity.getTaskName();
        homeworkContentEntity.content = contentEntity.getSendId();
        homeworkContentEntity.readFlag = 0;
        // This sendTime is later replaced by the homework's sendTime whenever that one is
        // non-zero.
        if (!TextUtils.isEmpty(contentEntity.getSendTime())) {
            homeworkContentEntity.sendTime = Long.parseLong(contentEntity.getSendTime());
        }
        saveHomeworkContent(homeworkEntity, homeworkContentEntity);
        return homeworkContentEntity;
    }

    /**
     * 保存提示信息内容
     */
    public HomeworkContentEntity saveMsgContent(ClassHomeworkEntity homeworkEntity, MsgContentEntity contentEntity) {

        // Builds a type 7 (exercise group) content row named after the exercise group, with the
        // same unread and sendTime rules as the other pushed contents.
        if (contentEntity == null) {
            return null;
        }
        HomeworkContentEntity homeworkContentEntity = new HomeworkContentEntity();
        homeworkContentEntity.type = 7;
        homeworkContentEntity.name = contentEntity.getExerGroupName();
        homeworkContentEntity.content = contentEntity.getSendId();
        homeworkContentEntity.readFlag = 0;

        if (!TextUtils.isEmpty(contentEntity.getSendTime())) {
            homeworkContentEntity.sendTime = Long.parseLong(contentEntity.getSendTime());
        }

        saveHomeworkContent(homeworkEntity, homeworkContentEntity);
        return homeworkContentEntity;
    }

    /**
     * 保存下发的内容，并返回保存后的实体
     */
    public BaseRoomEntity saveSourceEntity(BaseSourceEntity sourceEntity) {

        try {
            // A single pushed item is stored under class id tdId + "-0", matching the task link id
            // written by saveTagContent for the same task.
            String classId = sourceEntity.getTdId() + "-0";
            ClassHomeworkEntity classHomework = new ClassHomeworkEntity();
            classHomework.serverId = sourceEntity.getGlId();
            classHomework.sendId = sourceEntity.getSendId();
            classHomework.classId = classId;
            // When no send time is given, sendTime stays at its default. saveHomeworkContent then
            // leaves the child's own sendTime in place.
            if (!TextUtils.isEmpty(sourceEntity.getSendTime())) {
                classHomework.sendTime = Long.parseLong(sourceEntity.getSendTime());
            }
            //插入作业消息
            classHomeworkDao.insert(classHomework);
            //按类型保存内容
            if (sourceEntity instanceof ResContentEntity) {
                // The homework row is inserted before dispatch, so the child content always has
                // its parent. Its sendId and sendTime are passed on through classHomework.
                return saveResContent(classHomework, (ResContentEntity) sourceEntity);
            } else if (sourceEntity instanceof MsgContentEntity) {
                return saveMsgContent(classHomework, (MsgContentEntity) sourceEntity);
            } else if (sourceEntity instanceof FlowContentEntity) {
                return saveFlowContent(classHomework, (FlowContentEntity) sourceEntity);
            }
        } catch (Exception e) {
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("数据保存出错 ："+e.getMessage()));
        }
        // Reached on any caught exception, including a null sourceEntity, and when the item is
        // none of the three handled subtypes; in that last case the homework row has already been
        // inserted.
        return null;
    }


    public void saveSubjectGroups(String hwContentId, List<RespSubjectGroup> subjectGroups, String textbookId, Boolean isCrovssHead) {
        // Inserts each subject group not yet stored for this content node. Existing groups are
        // skipped unchanged, and their children are not visited. A null list does nothing.
        if(subjectGroups != null){
            try {
                for (RespSubjectGroup subjectGroup:subjectGroups) {
                    if (subjectGroup == null) {
                        continue;
                    }
                    // Existing rows are identified by the pair of content node id and subject id.
                    SubjectGroupEntity groupEntity = subjectGroupDao.getByNodeIdAndSubjectId(hwContentId, subjectGroup.getId());
                    if (groupEntity == null) {
                        groupEntity = new SubjectGroupEntity();
                        groupEntity.hwContentId = hwContentId;
                        groupEntity.subjectId = subjectGroup.getId();
                        groupEntity.favFlag = subjectGroup.getIsFavorite();
                        groupEntity.sort = subjectGroup.getSort();
                        groupEntity.textbookId = textbookId;
                        groupEntity.normalSort = subjectGroup.getNormalSort();
                        // Top-level calls pass the caller's flag, and child groups of exercise
                        // type 7 are always saved with crosshead 1.
                        groupEntity.crosshead = isCrovssHead ? 1 : 0;
                        groupEntity.source = 0;
                        //插到数据库
                        EduDatabase.getSingleton().subjectGroupDao().insert(groupEntity);
                        // Only a newly inserted type 7 group recurses into its children, under the
                        // same hwContentId and textbookId. A child's failure is caught inside the
                        // nested call, so the parent loop carries on.
                        if(7 == subjectGroup.getExerciseType()){
                            saveSubjectGroups(hwContentId,subjectGroup.getChildIdList(),textbookId,true);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.logError(StackTraceUtils.getStackTraceString(e));
                EventBus2.post(new BusinessException("数据保存出错 ："+e.getMessage()));
            }
        }
    }

    /**
     * 转义SQL字符串中的单引号
     */
    private static String escapeSql(String value) {
        // Doubling single quotes keeps a value inside its SQL string literal, e.g. O'Neil becomes
        // O''Neil. A null value becomes the text "null" through String.valueOf.
        return String.valueOf(value).replace("'", "''");
    }

    public void refreshFavFlags(String subjectId, String textbookId) {
        // Finds every content node that holds this subject in this textbook, then sums and counts
        // favFlag over all subject groups of each node.
        String sql = "select hwContentId,sum(favFlag) SUM,count(favFlag) COUNT from tb_subject_group where hwContentId in (select hwContentId from tb_subject_group where subjectId='"
                + escapeSql(subjectId) + "' and textbookId= '" + escapeSql(textbookId) + "') group by hwContentId";
        Cursor cursor = null;
        try {
            Log.d("CourseLocalSource","sql:"+sql);
            // The cursor is closed in finally whether or not the loop throws.
            cursor = EduDatabase.getSingleton().rawQuery(sql);
            if(cursor != null){
                String hwId ;
                int favFlag ;
                while (cursor.moveToNext()){
                    hwId = cursor.getString(cursor.getColumnIndex("hwContentId"));
                    int sum = Integer.parseInt(cursor.getString(cursor.getColumnIndex("SUM")));
                    int count = Integer.parseInt(cursor.getString(cursor.getColumnIndex("COUNT")));
                    // A node counts as favourite only when sum equals count. For example, flags
                    // 1,1,1 give sum 3 and count 3, so the flag is 1; flags 1,0,1 give sum 2 and
                    // count 3, so it is 0.
                    favFlag = (sum == count?1:0);
                    EduDatabase.getSingleton().homeworkContentDao().updateFavFlagByContent(hwId,favFlag);
                }
            }
        }catch (Exception e){
            // Errors are only logged here, with no BusinessException posted, so callers of this
            // method see no failure.
            LogUtils.logException(e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**更新资源文件收藏状态
     */
    public void updateMaterialFavFlag(String courseId, String sourceId, int favFlag,int studentId){

        try {
            // Only sourceId and favFlag are passed to the DAO.
            courseMaterialDao.updateFavFlag(sourceId,favFlag);
        }catch (Exception e){
            LogUtils.logError(StackTraceUtils.getStackTraceString(e));
            EventBus2.post(new BusinessException("updateMaterialFavFlag出错 ："+e.getMessage()));
        }
    }

    /**
     * For each returned group, its subject-group flag is set and its homework contents are
     * recomputed at once, so both tables change together for that group.
     */
    public void updateFavFlags(List<RespFavSubjectGroup>favSubjectGroups,String sendId,int favFlag,String textBookId){
        if(favSubjectGroups != null){
            try {
                for (RespFavSubjectGroup group:favSubjectGroups){
                    // The group's objectId is used both as the node id for this update and as the
                    // subject id in refreshFavFlags.
                    subjectGroupDao.updateSortByNodeId(group.getObjectId(),favFlag,textBookId);
                    //刷新作业内容的收藏状态
                    refreshFavFlags(group.getObjectId(),textBookId);
                }
            }catch (Exception e){
                LogUtils.logError(StackTraceUtils.getStackTraceString(e));
                EventBus2.post(new BusinessException("updateFavFlag出错 ："+e.getMessage()));
            }
        }
    }

    /**
     * Same as updateFavFlags, but the ids are passed directly instead of being read from response
     * objects.
     */
    public void updateFavFlagsByIds(List<String>nodeIds,String sendId,int favFlag,String textBookId){
        if(nodeIds != null){
            try {
                for (String id:nodeIds){
                    subjectGroupDao.updateSortByNodeId(id,favFlag,textBookId);
                    //刷新作业内容的收藏状态
                    refreshFavFlags(id,textBookId);
                }
            }catch (Exception e){
                LogUtils.logError(StackTraceUtils.getStackTraceString(e));
                EventBus2.post(new BusinessException("updateFavFlag出错 ："+e.getMessage()));
            }
        }
    }

}

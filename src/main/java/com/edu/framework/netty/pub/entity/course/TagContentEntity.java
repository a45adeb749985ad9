/*
 * Describes a lesson start: course instance, topic and name, teaching-plan name, teacher id, name
 * and profile picture, and two times. These sit on top of the inherited lesson, sender, send-time
 * and teaching-plan ids.
 */
package com.edu.framework.netty.pub.entity.course;

/**
 *    开始上课参数实体类
 */
public class TagContentEntity extends BaseSourceEntity {

    /**
     *  课程实例
     */
    private String appCourseId;

    /**
     *  课程课题
     */
    private String courseId;

    /**
     *  课程名称
     */
    private String courseName;

    /**
     *  上课时间
     */
    private long givingLessonTime;

    /**
     *  课程最近一次上课时间
     */
    private long lastStartTime;

    /**
     *  讲授教案名称
     */
    private String tdName;

    /**
     *  老师ID
     */
    private String teacherId;

    /**
     *  老师名称
     */
    private String teacherName;

    /**
     *  老师头像
     */
    private String teacherProfile;

    public String getAppCourseId() {
        return appCourseId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    /**
     * Both times are primitive long values, so an unset time reads 0 and cannot be told apart from
     * an explicit zero. The inherited sendTime, by contrast, is a String.
     */
    public long getGivingLessonTime() {
        return givingLessonTime;
    }

    /**
     * lastStartTime is set independently of givingLessonTime, and nothing here keeps one at or
     * after the other.
     */
    public long getLastStartTime() {
        return lastStartTime;
    }

    /**
     * Pairs with the inherited tdId: the id comes from BaseSourceEntity and only the name is
     * declared here, so describing the plan fully takes both setters.
     */
    public String getTdName() {
        return tdName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherProfile() {
        return teacherProfile;
    }

    public void setAppCourseId(String appCourseId) {
        this.appCourseId = appCourseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setGivingLessonTime(long givingLessonTime) {
        this.givingLessonTime = givingLessonTime;
    }

    public void setLastStartTime(long lastStartTime) {
        this.lastStartTime = lastStartTime;
    }

    public void setTdName(String tdName) {
        this.tdName = tdName;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacherProfile(String teacherProfile) {
        this.teacherProfile = teacherProfile;
    }
}

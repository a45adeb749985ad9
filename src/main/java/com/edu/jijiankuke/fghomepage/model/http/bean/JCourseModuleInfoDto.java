/*
 * Describes one sub-module of a course: its owning course id, a numeric type key, a name and
 * content, plus audit fields for creator, updater, timestamps and a delete flag. Every method is a
 * direct field accessor.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class JCourseModuleInfoDto implements Serializable{

    /**
     *私教课程子模块
     * "id": "主键ID",
     * "delFlag": "是否删除",
     * "createBy": "创建人",
     * "createDate": 1546329604000,
     * "updateBy": "修改人",
     * "updateDate": 1546329612000,
     * "jCourseId": "私教课程表主键ID",
     * "typeKey": "课程类型KEY 公共数据字典 1、课程介绍 2、目标 3、关键词  4、教师简介 5、学生简介 6、知学2.0介绍 ",
     * "moduleName": "模块名称",
     * "content": "内容"
     */

    private String id;
    /**
     * The accessors are named getjCourseId and setjCourseId with a lowercase j. Under JavaBeans
     * naming this keeps the property name jCourseId identical to the field; a getJCourseId form
     * would yield JCourseId instead.
     */
    private String jCourseId;
    /**
     * typeKey is a boxed Integer, so a module without a type holds null rather than 0.
     */
    private Integer typeKey;
    private String moduleName;
    private String content;
    private String createBy;
    /**
     * Creation and update times are held as BigDecimal rather than long. Compare them with
     * compareTo, not equals, because BigDecimal.equals also compares scale, so 1.0 and 1.00
     * differ.
     */
    private BigDecimal createDate;
    private String updateBy;
    private BigDecimal updateDate;
    /**
     * delFlag is a string, so any test on it must compare text rather than a boolean.
     */
    private String delFlag;

    public String getContent() {
        return content;
    }

    public String getCreateBy() {
        return createBy;
    }

    public BigDecimal getCreateDate() {
        return createDate;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getId() {
        return id;
    }

    public String getModuleName() {
        return moduleName;
    }

    public Integer getTypeKey() {
        return typeKey;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public BigDecimal getUpdateDate() {
        return updateDate;
    }

    public String getjCourseId() {
        return jCourseId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(BigDecimal createDate) {
        this.createDate = createDate;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setTypeKey(Integer typeKey) {
        this.typeKey = typeKey;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateDate(BigDecimal updateDate) {
        this.updateDate = updateDate;
    }

    public void setjCourseId(String jCourseId) {
        this.jCourseId = jCourseId;
    }
}

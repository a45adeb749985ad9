/*
 * Describes one published resource: id, name, path, size, suffix, thumbnail path, and type and
 * send-mode codes, on top of the shared course identifiers. The size is held as text, not as a
 * number.
 */
package com.edu.framework.netty.pub.entity.course;

/**
 *    资源发布参数实体类
 */
public class ResContentEntity  extends BaseSourceEntity{
    /**
     *  资源id
     */
    private String resId;

    /**
     *  资源名称
     */
    private String resName;

    /**
     *  资源路径
     */
    private String resPath;

    /**
     *  资源大小
     */
    private String ResSize;

    /**
     *  资源发布方式
     */
    private Integer sendType;

    /**
     *  资源后缀
     */
    private String subfix;

    /**
     *  缩略图路径
     */
    private String thumbPath;

    /**
     *  资源类型
     */
    private Integer type;

    public String getResId() {
        return resId;
    }

    public String getResName() {
        return resName;
    }

    public String getResPath() {
        return resPath;
    }

    /**
     * The backing field is ResSize, whose capital R differs from the property name. The setter
     * below therefore needs no this. prefix, because the parameter resSize does not shadow the
     * field.
     */
    public String getResSize() {
        return ResSize;
    }

    public Integer getSendType() {
        return sendType;
    }

    public String getSubfix() {
        return subfix;
    }

    /**
     * This is the only getter that replaces null. After setThumbPath(null) it returns "" instead
     * of null, so callers can concatenate or compare the result without a null check, while the
     * field itself still holds null.
     */
    public String getThumbPath() {
        return thumbPath == null ? "" : thumbPath;
    }

    /**
     * type and sendType are boxed Integers and read null when never set.
     */
    public Integer getType() {
        return type;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    public void setResSize(String resSize) {
        ResSize = resSize;
    }

    public void setSendType(Integer sendType) {
        this.sendType = sendType;
    }

    public void setSubfix(String subfix) {
        this.subfix = subfix;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

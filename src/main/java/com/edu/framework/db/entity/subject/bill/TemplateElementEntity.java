package com.edu.framework.db.entity.subject.bill;

import com.edu.framework.db.entity.base.ServerEntity;

/**
 * One element of a template, tied to it by templateId; type, roleId, property and align hold the
 * integer codes listed below, not text.
 */
public class TemplateElementEntity extends ServerEntity {
    /**
     * 模板ID
     */
    public String templateId;

    /**
     * 元素类型 1文字 2LOGO 3扫描条码  4二维码 5当前日期 6学科学年信息 7水印 8页眉页脚 9考试页脚信息
     */

    public int type;

    /**
     * 角色显示 1考生 2考场 3监考老师  4开卷老师  5教务老师 6总务老师 7阅卷老师  8巡考老师  9审核老师  10命题老师
     */
    public int roleId;

    /**
     * 属性 文字：样式   水印：显示文字   左右对齐：居中、左对齐、右对齐  显示值:1考生信息  2考试信息  3监考老师信息  4答题内容 5扫描条形码
     */

    public int property;

    /**
     * 字体大小   考生信息：字体尺寸
     */

    public int fontHeight;


    /**
     * 对齐方式  1居中 2左 3右
     */

    public int align;

    /**
     * X坐标
     */
    public float x;

    /**
     * Y坐标
     */
    public float y;

    /**
     * 高度
     */
    public float height;

    /**
     * 宽度
     */
    public float width;
    
}

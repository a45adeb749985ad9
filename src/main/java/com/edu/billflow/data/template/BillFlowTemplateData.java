/*
 * Template record built on BaseData that holds a name, a flag, the list of BaseElementInfo items
 * that make up the template, and a screenshot kept as a String.
 */
package com.edu.billflow.data.template;

import com.edu.billflow.view.bill.element.info.BaseElementInfo;
import com.edu.framework.data.BaseData;

import java.util.List;

public class BillFlowTemplateData extends BaseData {

    /**
     * 单据模板名称
     */
    private String name;

    /**
     * 单据模板标记
     */
    private String flag;

    /**
     * 单据模板数据
     */
    private List<BaseElementInfo> elementDatas;

    /**
     * 单据模板截图
     */
    private String bitmap;

    public String getBitmap() {
        return bitmap;
    }

    public List<BaseElementInfo> getElementDatas() {
        return elementDatas;
    }

    public String getFlag() {
        return flag;
    }

    public String getName() {
        return name;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show
     * through getElementDatas.
     */
    public void setElementDatas(List<BaseElementInfo> elementDatas) {
        this.elementDatas = elementDatas;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Question-side data for one bill: its id and label, a templateId and a loaded BillTemplateData,
 * image sources, lists of blanks, lines and signs, and an int voucher. It holds values only.
 * Nothing here loads the template from templateId or checks that the two agree.
 */
package com.edu.libsubject.core.impl.bill.data;

import java.io.Serializable;
import java.util.List;

public class BillItemData implements Serializable {
    private String billId;
    /**
     * Set separately from templateId. This class never fills it from that id.
     */
    private BillTemplateData billTemplateData;
    /**
     * Each list field is null until its setter runs, and each getter hands back the stored list
     * itself.
     */
    private List<BlankData> blanks;
    private List<String> imgSrc;
    private String label;
    private List<LineData> lines;
    private List<SignData> signs;
    private String templateId;
    /**
     * A plain int, 0 until set. Its value is not checked here.
     */
    private int voucher;

    public String getBillId() {
        return billId;
    }

    public BillTemplateData getBillTemplateData() {
        return billTemplateData;
    }

    public List<BlankData> getBlanks() {
        return blanks;
    }

    public List<String> getImgSrc() {
        return imgSrc;
    }

    public String getLabel() {
        return label;
    }

    public List<LineData> getLines() {
        return lines;
    }

    public List<SignData> getSigns() {
        return signs;
    }

    public String getTemplateId() {
        return templateId;
    }

    public int getVoucher() {
        return voucher;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setBillTemplateData(BillTemplateData billTemplateData) {
        this.billTemplateData = billTemplateData;
    }

    public void setBlanks(List<BlankData> blanks) {
        this.blanks = blanks;
    }

    public void setImgSrc(List<String> imgSrc) {
        this.imgSrc = imgSrc;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLines(List<LineData> lines) {
        this.lines = lines;
    }

    public void setSigns(List<SignData> signs) {
        this.signs = signs;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setVoucher(int voucher) {
        this.voucher = voucher;
    }
}

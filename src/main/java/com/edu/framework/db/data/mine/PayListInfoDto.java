/*
 * Holds one payment record for a validity period: order number, student, price, pay time, expiry
 * and the period's id, name, type and mode. It is serializable, and every value is set and read
 * through plain getters and setters that do no validation. All fields are Strings or boxed
 * numbers, so any of them may be null until set.
 */
package com.edu.framework.db.data.mine;

import java.io.Serializable;

public class PayListInfoDto implements Serializable {
    /**
     * Kept as a String rather than a boolean, so it holds whatever text the producer supplies.
     */
    private String closeFlag;
    /**
     * 到期时间
     */
    private Long expiration;

    /**
     * A String, unlike the Long expiration beside it, so callers convert between the two forms
     * themselves.
     */
    private String extendExpiration;
    /**
     * 有效期id
     */
    private String id;
    /**
     * 启用模式
     */
    private String mode;
    /**
     * 有效期名称
     */
    private String name;
    private String orderNo;
    /**
     * 支付时间
     */
    private Long payDate;
    /**
     * 支付价格
     */
    private Double payPrice;
    /**
     * Student and type ids are plain strings, and no link to other records is checked here.
     */
    private String studentId;
    /**
     * 有效期类别id
     */
    private String typeId;

    public String getCloseFlag() {
        return closeFlag;
    }

    public Long getExpiration() {
        return expiration;
    }

    public String getExtendExpiration() {
        return extendExpiration;
    }

    public String getId() {
        return id;
    }

    public String getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Long getPayDate() {
        return payDate;
    }

    public Double getPayPrice() {
        return payPrice;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getTypeId() {
        return typeId;
    }

    /**
     * Setters return void, so these objects are filled one statement at a time rather than by
     * chaining.
     */
    public void setCloseFlag(String closeFlag) {
        this.closeFlag = closeFlag;
    }

    public void setExpiration(Long expiration) {
        this.expiration = expiration;
    }

    public void setExtendExpiration(String extendExpiration) {
        this.extendExpiration = extendExpiration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayDate(Long payDate) {
        this.payDate = payDate;
    }

    public void setPayPrice(Double payPrice) {
        this.payPrice = payPrice;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}

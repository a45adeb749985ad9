/*
 * Serializable bag of six text fields describing one company, each set and read through a plain
 * accessor pair with no validation, so unset fields stay null and nothing ties the fields to each
 * other.
 */
package com.edu.billflow.provider.servlet.task;

import java.io.Serializable;

/**
 * A company of a group task (listGroupTask's companyList): the details shown on the task card.
 */
public class TaskCompanyDto implements Serializable {
    private String name;
    private String address;
    private String phone;
    private String bankName;
    private String bankNo;
    /**
     * The tax number is held as text, like the bank number, so its characters stay exactly as set,
     * leading zeros included.
     */
    private String taxNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }
}

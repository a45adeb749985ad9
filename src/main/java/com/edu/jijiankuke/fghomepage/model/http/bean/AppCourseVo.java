/*
 * Carries one course package's listing data, that is its identifiers, text, cover, prices and a
 * bought flag, as a mutable serializable bean with a getter and setter per field.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;

/**
 * A course package on sale. price and originalPrice are decimal strings; buy marks a package already bought.
 */
public class AppCourseVo implements Serializable {

    private String id;
    private String typeId;
    private String name;
    /**
     * cover holds whatever string is set; this class neither checks nor loads it.
     */
    private String cover;
    private String introduction;
    /**
     * Prices are kept as text, so any arithmetic or formatting must parse them first; an unset
     * price stays null.
     */
    private String price;
    private String originalPrice;
    private String districtName;
    /**
     * A primitive boolean, so a package with no value given reads as not bought (false).
     */
    private boolean buy;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }
}

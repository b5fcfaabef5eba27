/*
 * Holds a serializable shipping address record: an id, the recipient, a phone number, an area and
 * a detailed address. Each field is read and set through plain accessors, with no checks on the
 * values, so any string, null included, is kept as given.
 */
package com.zalvalia.friendchongchou.entity;

import java.io.Serializable;

/**
 * 收货地址实体
 */

public class AddAddressrntity implements Serializable {

    private String id;
    private String consignee;//收货人
    private String mobile;
    private String area;//省-市
    private String address;//详细地址

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

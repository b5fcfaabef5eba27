/*
 * Describes one project in a user's own list: creation time, owner, amounts, supporter count, end
 * date and check status. Values come in through setters, except id and checkStatus, which have
 * getters only. Those two stay null unless written without a setter, such as by reflection.
 * toString is the one piece of logic and prints every field.
 */
package com.zalvalia.friendchongchou.entity;

import java.io.Serializable;

/**
 * 我的项目下面的实体
 */

public class MyProectentity implements Serializable{
    /**
     * supportAccount and amountAccount are Double, as in Homelistentity; the other fields are
     * Strings. Without equals or hashCode, two instances with the same id are still distinct in
     * sets and maps.
     */
    private String id;
    private String createTime;
    private String proName;
    private String userId;
    private String userImage;
    private Double supportAccount;
    private String supportNum;
    private String endTime;
    private Double amountAccount;
    private String checkStatus;//审核状态

    /**
     * Includes all ten fields, unlike the Homelistentity version, so this text is where id and
     * checkStatus show up. The Doubles print with a decimal point, e.g. an amount of 300 shows as
     * amountAccount='300.0'.
     */
    @Override
    public String toString() {
        return "MyProectentity{" +
                "id='" + id + '\'' +
                ", createTime='" + createTime + '\'' +
                ", proName='" + proName + '\'' +
                ", userId='" + userId + '\'' +
                ", userImage='" + userImage + '\'' +
                ", supportAccount='" + supportAccount + '\'' +
                ", supportNum='" + supportNum + '\'' +
                ", endTime='" + endTime + '\'' +
                ", amountAccount='" + amountAccount + '\'' +
                ", checkStatus='" + checkStatus + '\'' +
                '}';
    }

    /**
     * Reads id, which has no setter in this class, so a newly constructed instance returns null
     * here.
     */
    public String getId() {
        return id;
    }

    /**
     * Same as getId: no setter exists for checkStatus, so the value seen here is whatever was
     * written into the field directly, or null.
     */
    public String getCheckStatus() {
        return checkStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    /**
     * The boxed Double may be null. Unboxing it, as in getSupportAccount() + 1, throws
     * NullPointerException.
     */
    public Double getSupportAccount() {
        return supportAccount;
    }

    public void setSupportAccount(Double supportAccount) {
        this.supportAccount = supportAccount;
    }

    public String getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(String supportNum) {
        this.supportNum = supportNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Double getAmountAccount() {
        return amountAccount;
    }

    public void setAmountAccount(Double amountAccount) {
        this.amountAccount = amountAccount;
    }
}

/*
 * Carries one project row of eleven fields. The two amounts are Double and the rest are Strings,
 * and each field has a plain getter and setter. Nothing ties the fields to each other. The only
 * logic is toString, which builds a debug line from some of them.
 */
package com.zalvalia.friendchongchou.entity;

import java.io.Serializable;

/**
 * 我的界面项目的实体
 */

public class Homelistentity implements Serializable {

    private String fileTime;//语音的时长
    private String proName;
    /**
     * Double, unlike the String counts beside it, so an absent value is null rather than 0.0.
     * Auto-unboxing a null into a double throws NullPointerException.
     */
    private Double supportAccount;
    private String supportNum;
    private String endTime;
    private String attentionNum;
    private String id;
    private String tximageUrl;
    private Double amountAccount;
    private String proStatus;//项目状态
    private String fileUrl;//图片地址

    public String getProName() {
        return proName;
     }

    /**
     * Lists seven fields (proName, supportAccount, supportNum, endTime, attentionNum, tximageUrl,
     * amountAccount) and leaves out id, fileTime, proStatus and fileUrl. A field added to the
     * class must be added here by hand to appear in this text. Doubles print through string
     * concatenation, e.g. a supportAccount of 1500.0 appears as supportAccount='1500.0' and a null
     * one as supportAccount='null'.
     */
    @Override
    public String toString() {
        return "Homelistentity{" +
                "proName='" + proName + '\'' +
                ", supportAccount='" + supportAccount + '\'' +
                ", supportNum='" + supportNum + '\'' +
                ", endTime='" + endTime + '\'' +
                ", attentionNum='" + attentionNum + '\'' +
                ", tximageUrl='" + tximageUrl + '\'' +
                ", amountAccount='" + amountAccount + '\'' +
                '}';
    }

    public String getFileTime() {
        return fileTime;
    }

    public void setFileTime(String fileTime) {
        this.fileTime = fileTime;
    }

    public void setProName(String proName) {
        this.proName = proName;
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

    public String getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(String attentionNum) {
        this.attentionNum = attentionNum;
    }

    public String getTximageUrl() {
        return tximageUrl;
    }

    public void setTximageUrl(String tximageUrl) {
        this.tximageUrl = tximageUrl;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the boxed value. To compare two amounts, use equals or doubleValue, since == on
     * Double objects compares references.
     */
    public Double getSupportAccount() {
        return supportAccount;
    }

    public void setSupportAccount(Double supportAccount) {
        this.supportAccount = supportAccount;
    }

    public Double getAmountAccount() {
        return amountAccount;
    }

    public void setAmountAccount(Double amountAccount) {
        this.amountAccount = amountAccount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProStatus() {
        return proStatus;
    }

    public void setProStatus(String proStatus) {
        this.proStatus = proStatus;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}

/*
 * Carries the full detail of one project: name, content, owner, amounts, counts, media URL and
 * duration, plus a collect status and a share count. Amounts are Double, while counts, statuses
 * and times are Strings. Each of the twenty-one fields is read and written only through its own
 * getter and setter, with no checks. There is no toString, so printing an instance gives only the
 * class name and hash code.
 */
package com.zalvalia.friendchongchou.entity;

import java.io.Serializable;

/**
 * 项目详情接口返回的实体
 */

public class ProjectDetailentity implements Serializable{

    private String proName;
    private String proOrder;
    private String dynamicNum;
    /**
     * Separate from imageUrl below. Setting one leaves the other unchanged.
     */
    private String tximageUrl;
    /**
     * A ratio with amountAccount, e.g. 250.0 / 1000.0 = 0.25, needs both to be non-null. An
     * amountAccount of 0.0 gives Infinity or NaN rather than an exception.
     */
    private Double supportAccount;
    private Double amountAccount;
    private String userId;
    private  String imageUrl;//头像地址
    private  String nickname;//昵称
    private String proStatus;
    private String  vipRank;
    private String supportNum;//支持人数
    private String endTime;
    private String fileUrl;
    private String commentNum;//评论人数
    private String content;
    private String id;
    private String collectNum;//收藏数量

    /**
     * Accessor names follow the field names exactly, so they are getCollectstatus and
     * getSharecount, not getCollectStatus or getShareCount.
     */
    public String getCollectstatus() {
        return collectstatus;
    }

    public void setCollectstatus(String collectstatus) {
        this.collectstatus = collectstatus;
    }

    /**
     * Held apart from collectNum. Setting one does not change the other, so code that changes the
     * status must adjust the count itself.
     */
    private String collectstatus;//0未收藏，1已收藏

    public String getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    private String sharecount;//分享的人数

    public String getSharecount() {
        return sharecount;
    }

    public void setSharecount(String sharecount) {
        this.sharecount = sharecount;
    }

    /**
     * Stored as text, and this class attaches no unit to it.
     */
    private String  fileTime;//语音的时长
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProStatus() {
        return proStatus;
    }

    public void setProStatus(String proStatus) {
        this.proStatus = proStatus;
    }

    public String getVipRank() {
        return vipRank;
    }

    public void setVipRank(String vipRank) {
        this.vipRank = vipRank;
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

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProOrder() {
        return proOrder;
    }

    public void setProOrder(String proOrder) {
        this.proOrder = proOrder;
    }

    public String getDynamicNum() {
        return dynamicNum;
    }

    public void setDynamicNum(String dynamicNum) {
        this.dynamicNum = dynamicNum;
    }

    public String getTximageUrl() {
        return tximageUrl;
    }

    public void setTximageUrl(String tximageUrl) {
        this.tximageUrl = tximageUrl;
    }

    /**
     * Returns the boxed value, possibly null. Use equals or doubleValue to compare two amounts,
     * because == on Double objects compares references.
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFileTime() {
        return fileTime;
    }

    public void setFileTime(String fileTime) {
        this.fileTime = fileTime;
    }
}

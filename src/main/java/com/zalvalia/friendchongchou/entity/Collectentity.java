/*
 * Holds one collected project as a plain bean. Each of its sixteen fields is a String with a
 * matching getter and setter, and nothing is computed or checked. Amounts, counts and the voice
 * duration all stay text, so a caller doing arithmetic must parse them first. Every field holds
 * null until its setter runs.
 */
package com.zalvalia.friendchongchou.entity;

import java.io.Serializable;

/**
 * 收藏实体
 */

public class Collectentity implements Serializable{

    /**
     * Kept as a String here, while Homelistentity, MyProectentity and ProjectDetailentity type the
     * same name as Double. Copying between them needs Double.valueOf or String.valueOf.
     * Double.valueOf throws NumberFormatException on text that is not a number and
     * NullPointerException on null.
     */
    private String amountAccount;//目标总金额
    private String endTime;
    private String id;
    private String proName;
    private String content;//项目内容
    private String commentNum;//评论数
    private String fileUrl;//图片
    private String fileTime;//语音的时长
    /**
     * Compared as text, so a caller must match the exact string: "1" matches, but " 1" with a
     * leading space does not.
     */
    private String proOrder;//0私聊，1项目依赖
    private String dynamicNum;//动态数
    /**
     * Also text. A ratio with amountAccount needs both parsed first, e.g.
     * Double.parseDouble("500") / Double.parseDouble("2000") gives 0.25.
     */
    private String supportAccount;//支持金额
    private String tximageUrl;//用户头像
    private String  supportNum;//支持人数
    private String nickname;
    private String  vipRank;//vip等级
    private String  proStatus;

    /**
     * Getters here return the stored reference as is, with no default put in its place, so a
     * missing value reaches the caller as null.
     */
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

    public String getSupportAccount() {
        return supportAccount;
    }

    public void setSupportAccount(String supportAccount) {
        this.supportAccount = supportAccount;
    }

    public String getFileTime() {
        return fileTime;
    }

    public void setFileTime(String fileTime) {
        this.fileTime = fileTime;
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

    public String getAmountAccount() {
        return amountAccount;
    }

    public void setAmountAccount(String amountAccount) {
        this.amountAccount = amountAccount;
    }
}

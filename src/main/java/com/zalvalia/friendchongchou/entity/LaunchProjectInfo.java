/*
 * Gathers what is entered to start a project into one object: name, content, target amount, end
 * time, image, voice and repay strings, voice duration, two amount fields and the user id. All
 * eleven fields are Strings with matching getters and setters and no checks. Any format rule
 * therefore belongs to the code that fills or sends the object.
 */
package com.zalvalia.friendchongchou.entity;

import java.io.Serializable;

/**
 * 发起项目中提交的实体
 */

public class LaunchProjectInfo  implements Serializable{

    private String proName;//项目名称
    private String content;//项目内容
    private String amountAccount;//目标总金额
    private String endTime;//结束时间
    private String imageString;//输入照片的字符串
    private String soundString;//语音文件的字符串

    private  String fileTime;//语音的时间

    /**
     * Returns integralCount, which is declared further down. Java lets a method refer to a field
     * declared later in the class.
     */
    public String getIntegralCount() {
        return integralCount;
    }

    public void setIntegralCount(String integralCount) {
        this.integralCount = integralCount;
    }

    public String getMoneyCount() {
        return moneyCount;
    }

    public void setMoneyCount(String moneyCount) {
        this.moneyCount = moneyCount;
    }

    /**
     * Fields declared between methods behave like the ones above. None has an initializer, so each
     * starts as null, and placing it here changes nothing.
     */
    private String moneyCount;//发生金额

    private String integralCount;//投入到当前项目的金额

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * No check ties userId to any other field. Whatever string is set is returned unchanged.
     */
    private  String userId;

    private String repayString;//回报文件的字符串

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAmountAccount() {
        return amountAccount;
    }

    public void setAmountAccount(String amountAccount) {
        this.amountAccount = amountAccount;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getImageString() {
        return imageString;
    }

    public void setImageString(String imageString) {
        this.imageString = imageString;
    }

    public String getSoundString() {
        return soundString;
    }

    public void setSoundString(String soundString) {
        this.soundString = soundString;
    }

    public String getRepayString() {
        return repayString;
    }

    public void setRepayString(String repayString) {
        this.repayString = repayString;
    }

    public String getFileTime() {
        return fileTime;
    }

    public void setFileTime(String fileTime) {
        this.fileTime = fileTime;
    }
}

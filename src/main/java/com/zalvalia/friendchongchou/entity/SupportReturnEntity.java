/*
 * A reward offered to supporters. It is Serializable, so instances can be put into an Intent or
 * Bundle. Only id lacks a setter. Repay2Entity reuses it unchanged.
 */
package com.zalvalia.friendchongchou.entity;

import java.io.Serializable;

/**
 * 回报单实体
 */

public class SupportReturnEntity implements Serializable {

    private String id;
    private String money;//支持金额
    private String endTime;//回报时间
    private String content;//回报内容
    private String number;//份数
    /**
     * A String here but a boolean in RepayEntity, so values must be mapped explicitly between the
     * two.
     */
    private String isExpress;

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIsExpress() {
        return isExpress;
    }

    public void setIsExpress(String isExpress) {
        this.isExpress = isExpress;
    }
}

/*
 * A reward set while starting a project. RaiseProjectAddSetReturnActivity fills it from its form
 * and returns it inside an Intent, which Serializable makes possible. Here isExpress is a boolean,
 * whereas in SupportReturnEntity it is a String, so moving data between the two needs an explicit
 * conversion.
 */
package com.zalvalia.friendchongchou.entity;

import java.io.Serializable;

/**
 * 发起项目时设置的回报实体
 */

public class RepayEntity implements Serializable {

    private String money;//支持金额
    /**
     * Holds a day count that the form accepts as digits only, e.g. "7", not a date.
     */
    private String endTime;//项目结束后的天数
    private String endTime_projtct;//回报日期
    private String content;//回报内容
    private String number;//份数，空为不限
    /**
     * Defaults to false on a new instance and is accessed through getIsExpress and setIsExpress.
     */
    private boolean isExpress;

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

    public String getEndTime_projtct() {
        return endTime_projtct;
    }

    public void setEndTime_projtct(String endTime_projtct) {
        this.endTime_projtct = endTime_projtct;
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

    public boolean getIsExpress() {
        return isExpress;
    }

    public void setIsExpress(boolean isExpress) {
        this.isExpress = isExpress;
    }
}

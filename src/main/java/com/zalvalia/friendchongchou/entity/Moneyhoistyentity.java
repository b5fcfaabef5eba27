/*
 * One row of money history: the amount, bank, time, fee and status, all held as strings. Status
 * and bank name are read-only, while amount, time and fee have setters. TixianEntity reuses it
 * unchanged.
 */
package com.zalvalia.friendchongchou.entity;

/**
 *历史记录实体
 */

public class Moneyhoistyentity {

    private String money;
    private String bankName;
    private String createTime;
    private String outFactorage;//手续费
    /**
     * Stored as text, so a status check must compare against "0" or "1", not integers.
     */
    private String outStatus;//0处理中，1成功

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOutFactorage() {
        return outFactorage;
    }

    public void setOutFactorage(String outFactorage) {
        this.outFactorage = outFactorage;
    }

    public String getOutStatus() {
        return outStatus;
    }
}

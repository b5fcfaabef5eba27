/*
 * Holds a serializable saved bank card: its bank, full card number, holder, bank type id, phone
 * and SMS code. The id, bankName, cardNo and userName fields can be read. typeId, phone and
 * smscode have only setters, so this class itself never returns them, and id has only a getter.
 */
package com.zalvalia.friendchongchou.entity;

import java.io.Serializable;

/**
 * 我的银行卡实体
 */

public class BnakeListentity implements Serializable {

    private String id;
    private String bankName;
    private String cardNo;//完整卡号
    private String userName;//持卡人
    private String typeId;//银行类型id
    private String phone;
    private String smscode;

    public String getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }
}

/*
 * Holds a serializable bank type with an id, a name and a code. The fields can only be read,
 * because nothing here sets them.
 */
package com.zalvalia.friendchongchou.entity;

import java.io.Serializable;

/**
 * 银行类型实体
 */

public class BankTypeListEntity implements Serializable {

    private String id;
    private String bankName;
    private String bankCode;

    public String getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }
}

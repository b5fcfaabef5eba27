/*
 * Holds the payment page's balance, default address and phone as read-only strings, with no
 * setters.
 */
package com.zalvalia.friendchongchou.entity;

/**
 * 支付页信息实体（余额和默认地址）
 */

public class DefaultAddressentity {

    private String balance;//余额
    private String address;//默认地址
    private String phone;

    public String getBalance() {
        return balance;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }
}

/*
 * Holds a read-only support order with its order number, project name and amount, each kept as a
 * string.
 */
package com.zalvalia.friendchongchou.entity;

/**
 * 支援订单实体
 */

public class Goodsentity {

    private String supportOrder;//订单号
    private String projectName;
    private String supportMoney;

    public String getSupportOrder() {
        return supportOrder;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getSupportMoney() {
        return supportMoney;
    }
}

/*
 * Adds a follow status string to the inherited personal profile fields.
 */
package com.zalvalia.friendchongchou.entity;

/**
 * 他人主页资料实体
 */

public class Fansentity extends PersonInfoentity {

    private String status;//1未关注

    public String getStatus() {
        return status;
    }
}

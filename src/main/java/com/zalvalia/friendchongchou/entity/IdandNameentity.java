/*
 * Read-only id and name pair; there are no setters, so nothing in this class assigns either field.
 */
package com.zalvalia.friendchongchou.entity;

/**
 * 反馈类型实体
 */

public class IdandNameentity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * Read-only id and value pair; there are no setters, so nothing in this class assigns either
 * field.
 */
package com.zalvalia.friendchongchou.entity;

/**
 * 消息类型实体
 */

public class IdandValueentity {

    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}

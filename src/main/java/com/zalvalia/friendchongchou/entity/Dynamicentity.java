/*
 * Holds a read-only project update entry with a title, content text and a creation time, with no
 * setters.
 */
package com.zalvalia.friendchongchou.entity;

/**
 * 项目动态实体
 */

public class Dynamicentity {

    private String title;
    private String content;
    private long createTime;//毫秒

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}

/*
 * Read-only message record holding the type, title and creation time, all as strings.
 */
package com.zalvalia.friendchongchou.entity;

/**
 * 消息实体
 */

public class Messageentity {

    /**
     * Kept as text, so any check against 1 to 4 compares strings.
     */
    private String newsType;//1-4
    private String title;
    private String createTime;

    public String getNewsType() {
        return newsType;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }
}

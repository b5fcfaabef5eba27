/*
 * A search result carrying the fields of Homelistentity plus a read-only avatar image address.
 */
package com.zalvalia.friendchongchou.entity;

/**
 * 搜索项目实体
 */

public class Searchentity extends Homelistentity {

    private String imageUrl;//头像

    public String getImageUrl() {
        return imageUrl;
    }
}

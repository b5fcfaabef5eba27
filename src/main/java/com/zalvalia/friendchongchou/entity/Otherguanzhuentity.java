/*
 * One row of a follow or fan list. Most fields are read-only, and status is the only one that can
 * change on an existing instance. Guanzhulistentity and Otherfansentity extend it without adding
 * anything.
 */
package com.zalvalia.friendchongchou.entity;

/**
 * 关注、粉丝列表实体（userId关注了attUserId）
 */

public class Otherguanzhuentity {

    private String userId;
    private String attUserId;
    private String nickname;
    private String imageUrl;
    private String vipRank;
    private String status;//0已关注

    public String getUserId() {
        return userId;
    }

    public String getAttUserId() {
        return attUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVipRank() {
        return vipRank;
    }

    public String getStatus() {
        return status;
    }

    /**
     * This is the only setter, so follow state is the one field that can be updated in place.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}

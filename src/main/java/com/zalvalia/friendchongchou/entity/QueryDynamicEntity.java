/*
 * Read-only record of one friend activity item. It names the user, the project and, for comments,
 * the comment text.
 */
package com.zalvalia.friendchongchou.entity;

/**
 * 好友动态实体
 */

public class QueryDynamicEntity {

    private String userId;
    private String nickname;
    private String imageUrl;
    private String vipRank;
    /**
     * Milliseconds held as a string, unlike the long in ProjectCommententity, so it must be parsed
     * before any date arithmetic.
     */
    private String createTime;//毫秒
    /**
     * A string code, so branching on it compares text values such as "1".
     */
    private String type;//1支持，2发起，3评论，4分享
    private String projectId;
    private String proName;
    private String comment;//评论内容

    public String getUserId() {
        return userId;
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

    public String getCreateTime() {
        return createTime;
    }

    public String getType() {
        return type;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProName() {
        return proName;
    }

    public String getComment() {
        return comment;
    }
}

/*
 * One reply under a comment, kept in the reply list of ProjectCommententity. It names both the
 * user who wrote the reply and the user being answered, along with the replier's image.
 */
package com.zalvalia.friendchongchou.entity;

/**
 * 评论的回复实体
 */

public class Replayentity {

    /**
     * Id of the user writing the reply; beReplyUserid below is the user being answered.
     */
    private String replyUserid;
    private String beReplyUserid;
    private String replyUsername;
    private String beReplyUsername;
    private String imageUrl;
    private String content;
    /**
     * A primitive long in milliseconds, so it reads as 0 until set.
     */
    private long createTime;//毫秒

    public String getReplyUserid() {
        return replyUserid;
    }

    public void setReplyUserid(String replyUserid) {
        this.replyUserid = replyUserid;
    }

    public String getBeReplyUserid() {
        return beReplyUserid;
    }

    public void setBeReplyUserid(String beReplyUserid) {
        this.beReplyUserid = beReplyUserid;
    }

    public String getReplyUsername() {
        return replyUsername;
    }

    public void setReplyUsername(String replyUsername) {
        this.replyUsername = replyUsername;
    }

    public String getBeReplyUsername() {
        return beReplyUsername;
    }

    public void setBeReplyUsername(String beReplyUsername) {
        this.beReplyUsername = beReplyUsername;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}

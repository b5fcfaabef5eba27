/*
 * Read-only record of a posted reply: its text, time, and the ids and names of the replier and the
 * user replied to. Unlike Replayentity, the time here is a string and there is no image.
 */
package com.zalvalia.friendchongchou.entity;

/**
 * 回复评论返回的实体
 */

public class ReplayTwoentity {

    private String content;
    private String createTime;
    private String replyUserid;
    private String beReplyUserid;
    private String replyUsername;
    private String beReplyUsername;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReplyUserid() {
        return replyUserid;
    }

    public String getBeReplyUserid() {
        return beReplyUserid;
    }

    public String getReplyUsername() {
        return replyUsername;
    }

    public String getBeReplyUsername() {
        return beReplyUsername;
    }
}

/*
 * A comment on a project, with its author, text, creation time and the replies under it. Every
 * field has a getter and setter. Replayfirstentity extends it unchanged.
 */
package com.zalvalia.friendchongchou.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目评论实体
 */

public class ProjectCommententity {

    private String id;
    private String userId;
    private String proId;
    private String nickname;
    private String imageUrl;
    private String content;
    /**
     * A primitive long, so an unset time reads as 0 rather than null.
     */
    private long createTime;//毫秒
    /**
     * Starts as an empty list, so getReply returns null only if setReply was given null.
     */
    private List<Replayentity> reply = new ArrayList<>();//回复列表

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<Replayentity> getReply() {
        return reply;
    }

    /**
     * Stores the list reference itself, so later changes to the passed list show up here.
     */
    public void setReply(List<Replayentity> reply) {
        this.reply = reply;
    }
}

/*
 * Read-only record of one supporter of a project: who they are, their rank, the amount given and
 * when. The amount is a string, so it must be parsed before it can be summed.
 */
package com.zalvalia.friendchongchou.entity;

/**
 * 项目支持者实体
 */

public class ProjectSupportentity {

    private String userId;
    private String nickname;
    private String imageUrl;
    private String vipRank;
    private String supportMoney;//支持金额
    private String createTime;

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

    public String getSupportMoney() {
        return supportMoney;
    }

    public String getCreateTime() {
        return createTime;
    }
}

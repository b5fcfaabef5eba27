/*
 * Holds a profile summary for one person: id, nickname, avatar URL, VIP rank, identity status and
 * six counters, all Strings. Each field has a getter and a setter, and toString prints all eleven
 * in declaration order. The object only carries values and derives nothing from them.
 */
package com.zalvalia.friendchongchou.entity;

import java.io.Serializable;

/**
 * 首页个人资料的实体
 */

public class PersonInfoentity implements Serializable {

    private String id;
    private String nickname;
    private String imageUrl;
    private String vipRank;
    private String identifyStatus;
    private String supportNum;
    private String fenNum;
    /**
     * Counters such as attentionNum stay text. Using + on "12" and 1 gives "121", so parse with
     * Integer.parseInt before doing arithmetic.
     */
    private String attentionNum;
    private String integral;
    private String collectNum;
    private String addNum;

    /**
     * Every field is wrapped in single quotes even when unset, so a missing nickname shows as
     * nickname='null' rather than being left out.
     */
    @Override
    public String toString() {
        return "PersonInfoentity{" +
                "id='" + id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", vipRank='" + vipRank + '\'' +
                ", identifyStatus='" + identifyStatus + '\'' +
                ", supportNum='" + supportNum + '\'' +
                ", fenNum='" + fenNum + '\'' +
                ", attentionNum='" + attentionNum + '\'' +
                ", integral='" + integral + '\'' +
                ", collectNum='" + collectNum + '\'' +
                ", addNum='" + addNum + '\'' +
                '}';
    }

    /**
     * UserInfo uses many of the same field names, but there is no conversion between the two
     * classes; copying is done one field at a time.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getVipRank() {
        return vipRank;
    }

    public void setVipRank(String vipRank) {
        this.vipRank = vipRank;
    }

    public String getIdentifyStatus() {
        return identifyStatus;
    }

    public void setIdentifyStatus(String identifyStatus) {
        this.identifyStatus = identifyStatus;
    }

    public String getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(String supportNum) {
        this.supportNum = supportNum;
    }

    public String getFenNum() {
        return fenNum;
    }

    public void setFenNum(String fenNum) {
        this.fenNum = fenNum;
    }

    public String getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(String attentionNum) {
        this.attentionNum = attentionNum;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public String getAddNum() {
        return addNum;
    }

    public void setAddNum(String addNum) {
        this.addNum = addNum;
    }
}

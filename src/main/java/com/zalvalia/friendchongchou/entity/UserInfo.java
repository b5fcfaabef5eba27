/*
 * Holds one user's account data: social ids, profile, VIP and honor figures, balance, points,
 * identity details and a pay password. It also carries a code and a message. Every one of the
 * twenty-six fields is a String with a plain getter and setter. toString prints the first eighteen
 * fields, but not code, message, supportNum, collectNum, addNum, identifyNum, truename or
 * payPassword.
 */
package com.zalvalia.friendchongchou.entity;

import java.io.Serializable;

public class UserInfo implements Serializable {

	private String sex;
	private String phone;
	private String imageUrl;
	private String isInvite;
	private String nickname;
	private String vipRank;
	/**
	 * Independent of integral. Nothing here keeps integral at or below totalIntegral.
	 */
	private String totalIntegral;
	private String fenNum;
	private String integral;
	private String qqId;
	private String id;
	private String weixinId;
	/**
	 * Money kept as text. Parsing with new BigDecimal("12.30") keeps the scale of two, while
	 * Double.parseDouble gives 12.3.
	 */
	private String balance;
	private String identifyStatus;
	private String honorPoint;
	private String attentionNum;
	private String weiboId;
	/**
	 * A separate field from collectNum. A value set on one is not seen through the other, and only
	 * this one appears in toString.
	 */
	private String versiocollectNumn;
	/**
	 * code and message share the object with the profile fields, so a single instance may carry
	 * both a reply result and user data.
	 */
	private String code;//验证码
	private String message;//错误信息
	private String supportNum;//发起支援
	private String collectNum;//收藏
	private String addNum;//加v

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSupportNum() {
		return supportNum;
	}

	public void setSupportNum(String supportNum) {
		this.supportNum = supportNum;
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

	/**
	 * Declared after methods, with no initializer, so each of these three starts as null.
	 */
	private String identifyNum;
	private String truename;
	/**
	 * getPayPassword returns this value exactly as it was stored; this class does no hashing or
	 * masking.
	 */
	private String payPassword;

	public String getIdentifyNum() {
		return identifyNum;
	}

	public void setIdentifyNum(String identifyNum) {
		this.identifyNum = identifyNum;
	}

	public String getTruename() {
		return truename;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

	public String getPayPassword() {
		return payPassword;
	}

	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFenNum() {
		return fenNum;
	}

	public void setFenNum(String fenNum) {
		this.fenNum = fenNum;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getIsInvite() {
		return isInvite;
	}

	public void setIsInvite(String isInvite) {
		this.isInvite = isInvite;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getVipRank() {
		return vipRank;
	}

	public void setVipRank(String vipRank) {
		this.vipRank = vipRank;
	}

	public String getTotalIntegral() {
		return totalIntegral;
	}

	public void setTotalIntegral(String totalIntegral) {
		this.totalIntegral = totalIntegral;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getQqId() {
		return qqId;
	}

	public void setQqId(String qqId) {
		this.qqId = qqId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWeixinId() {
		return weixinId;
	}

	public void setWeixinId(String weixinId) {
		this.weixinId = weixinId;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	/**
	 * Unset fields appear as 'null' in quotes, e.g. sex='null', because string concatenation turns
	 * a null reference into the text null. A field added later only shows here if it is appended
	 * by hand.
	 */
	@Override
	public String toString() {
		return "UserInfo{" +
				"sex='" + sex + '\'' +
				", phone='" + phone + '\'' +
				", imageUrl='" + imageUrl + '\'' +
				", isInvite='" + isInvite + '\'' +
				", nickname='" + nickname + '\'' +
				", vipRank='" + vipRank + '\'' +
				", totalIntegral='" + totalIntegral + '\'' +
				", fenNum='" + fenNum + '\'' +
				", integral='" + integral + '\'' +
				", qqId='" + qqId + '\'' +
				", id='" + id + '\'' +
				", weixinId='" + weixinId + '\'' +
				", balance='" + balance + '\'' +
				", identifyStatus='" + identifyStatus + '\'' +
				", honorPoint='" + honorPoint + '\'' +
				", attentionNum='" + attentionNum + '\'' +
				", weiboId='" + weiboId + '\'' +
				", versiocollectNumn='" + versiocollectNumn + '\'' +
				'}';
	}

	public String getIdentifyStatus() {
		return identifyStatus;
	}

	public void setIdentifyStatus(String identifyStatus) {
		this.identifyStatus = identifyStatus;
	}

	public String getHonorPoint() {
		return honorPoint;
	}

	public void setHonorPoint(String honorPoint) {
		this.honorPoint = honorPoint;
	}

	public String getAttentionNum() {
		return attentionNum;
	}

	public void setAttentionNum(String attentionNum) {
		this.attentionNum = attentionNum;
	}

	public String getWeiboId() {
		return weiboId;
	}

	public void setWeiboId(String weiboId) {
		this.weiboId = weiboId;
	}

	/**
	 * The getter and setter follow the field name letter for letter, so code calling them must use
	 * getVersiocollectNumn as written.
	 */
	public String getVersiocollectNumn() {
		return versiocollectNumn;
	}

	public void setVersiocollectNumn(String versiocollectNumn) {
		this.versiocollectNumn = versiocollectNumn;
	}
}

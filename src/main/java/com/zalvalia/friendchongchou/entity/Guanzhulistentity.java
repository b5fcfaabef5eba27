package com.zalvalia.friendchongchou.entity;

/**
 * 我的关注实体
 */

public class Guanzhulistentity extends Otherguanzhuentity {
}

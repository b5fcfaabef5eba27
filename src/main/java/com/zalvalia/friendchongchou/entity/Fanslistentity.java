package com.zalvalia.friendchongchou.entity;

/**
 * 我的粉丝实体
 */

public class Fanslistentity extends Otherguanzhuentity {
}

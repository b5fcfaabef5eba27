package com.zalvalia.friendchongchou.entity;

/**
 * 他人粉丝实体
 */

public class Otherfansentity extends Otherguanzhuentity {
}

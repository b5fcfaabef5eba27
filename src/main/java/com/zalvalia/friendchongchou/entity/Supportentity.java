package com.zalvalia.friendchongchou.entity;

/**
 * 支援、收藏的项目实体
 */

public class Supportentity extends MyProectentity {
}

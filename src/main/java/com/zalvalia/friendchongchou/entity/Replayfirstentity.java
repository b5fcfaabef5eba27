package com.zalvalia.friendchongchou.entity;

/**
 * 发表评论返回的实体
 */

public class Replayfirstentity extends ProjectCommententity {
}

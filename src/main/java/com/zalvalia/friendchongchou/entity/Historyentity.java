package com.zalvalia.friendchongchou.entity;

/**
 *历史记录实体
 */

public class Historyentity {
}

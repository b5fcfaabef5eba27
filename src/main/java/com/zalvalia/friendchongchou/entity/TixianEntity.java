package com.zalvalia.friendchongchou.entity;

/**
 * 提现结果实体
 */

public class TixianEntity extends Moneyhoistyentity {
}

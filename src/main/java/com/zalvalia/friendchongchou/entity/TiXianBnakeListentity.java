package com.zalvalia.friendchongchou.entity;

/**
 * 提现银行卡实体
 */

public class TiXianBnakeListentity extends BnakeListentity {
}

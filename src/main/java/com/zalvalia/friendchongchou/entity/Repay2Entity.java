package com.zalvalia.friendchongchou.entity;

/**
 * 发起项目时上传的回报实体
 */

public class Repay2Entity extends SupportReturnEntity {
}

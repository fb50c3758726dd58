package com.cylaren.live.bean;

/**
 * 退课申请的结果.
 */
public class ReimburseBean {
}

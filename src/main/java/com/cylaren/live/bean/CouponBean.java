package com.cylaren.live.bean;

/**
 * 优惠券.
 */
public class CouponBean {
}

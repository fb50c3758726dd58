/*
 * Holds the string codes for the two payment channels named by its constants.
 */
package com.cylaren.live.manager.constant;

public class PayType {
  /**
   * 支付宝
   */
  public static final String ALIPAY = "ALIPAY";
  /**
   * 微信
   */
  public static final String WXPAY = "WEIXIN";
}

/*
 * Names the order states as plain String constants compared by value: INIT, SUCCESS, CANCEL, and
 * the refund states CHECKING, WAITREFUND, REFUND and REFUSE.
 */
package com.cylaren.live.manager.constant;

public class IndentCons {
  /**
   * 退款
   */
  public static final String INDENT_REFUND = "REFUND";
  /**
   * 初始化
   */
  public static final String INDENT_INIT = "INIT";
  /**
   * 成功
   */
  public static final String INDENT_SUCCESS = "SUCCESS";
  /**
   * 拒绝
   */
  public static final String INDENT_REFUSE = "REFUSE";
  /**
   * 退款审核中
   */
  public static final String INDENT_CHECKING = "CHECKING";
  /**
   * 取消订单
   */
  public static final String INDENT_CANCEL = "CANCEL";
  /**
   * 等待退款
   */
  public static final String INDENT_WAITREFUND = "WAITREFUND";
}

/*
 * Holds the submitted order's id and its pay type, with the pay type kept as a string.
 */
package com.cylaren.live.bean;

/**
 * 提交订单的结果.
 */
public class OrderInfoBean {
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public static class OrderBean {
        private int orderId;
        private String payType;

        public int getOrderId() {
            return orderId;
        }

        public String getPayType() {
            return payType;
        }
    }
}

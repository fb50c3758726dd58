/*
 * Holds one order: its id and number, its state and pay type codes, its total sum and the courses
 * it contains, each course with its id, name, logo, sell type and price. Every member is a
 * read-only getter.
 */
package com.cylaren.live.bean;

import java.util.List;

/**
 * 订单. states is one of IndentCons, payType one of PayType.
 */
public class IndentBean {
    private int orderId;
    private String orderNo;
    private String states;
    private String payType;
    /**
     * sumMoney is a separate field and is not worked out from the prices of the detail lines, so
     * the two can differ.
     */
    private double sumMoney;
    private List<TrxorderDetailListBean> trxorderDetailList;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getStates() {
        return states;
    }

    public String getPayType() {
        return payType;
    }

    public double getSumMoney() {
        return sumMoney;
    }

    public List<TrxorderDetailListBean> getTrxorderDetailList() {
        return trxorderDetailList;
    }

    /**
     * A course of the order.
     */
    public static class TrxorderDetailListBean {
        private int courseId;
        private String courseName;
        private String logo;
        private String sellType;
        private double currentPrice;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getLogo() {
            return logo;
        }

        public String getSellType() {
            return sellType;
        }

        public double getCurrentPrice() {
            return currentPrice;
        }
    }
}

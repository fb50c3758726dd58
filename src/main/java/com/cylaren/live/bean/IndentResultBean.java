/*
 * Holds one page of orders as a list of IndentBean, read through getOrderList.
 */
package com.cylaren.live.bean;

import java.util.List;

/**
 * A page of orders.
 */
public class IndentResultBean {
    private List<IndentBean> orderList;

    public List<IndentBean> getOrderList() {
        return orderList;
    }
}

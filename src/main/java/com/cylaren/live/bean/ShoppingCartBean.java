/*
 * Holds the cart: its lines, a total price and the coupon codes, all read-only; the total is read
 * as given and not summed from the lines here.
 */
package com.cylaren.live.bean;

import java.util.List;

/**
 * 购物车.
 */
public class ShoppingCartBean {
    private List<ShopCartListBean> shopCartList;
    /**
     * A double, so it may not equal the sum of the line prices to the cent; format it before
     * display.
     */
    private double totalPrice;
    private List<CouponBean> couponCodeList;

    public List<ShopCartListBean> getShopCartList() {
        return shopCartList;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public List<CouponBean> getCouponCodeList() {
        return couponCodeList;
    }

    /**
     * A cart line: id is the cart line id.
     */
    public static class ShopCartListBean {
        private int id;
        /**
         * Names the course behind the line, which is not the same as the line id above.
         */
        private int courseId;
        private String courseName;
        private String logo;
        /**
         * A double like the total, so format it for display.
         */
        private double currentPrice;
        private String sellType;

        public int getId() {
            return id;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getLogo() {
            return logo;
        }

        public double getCurrentPrice() {
            return currentPrice;
        }

        public String getSellType() {
            return sellType;
        }
    }
}

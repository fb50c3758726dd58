package com.cylaren.live.bean;

import java.util.List;

/**
 * 加入购物车的结果: the cart line id, whether the course was already in the cart, and the cart.
 */
public class AddToCartBean {
    private String id;
    private boolean isexsits;
    private List<ShoppingCartBean.ShopCartListBean> shopcartList;

    public String getId() {
        return id;
    }

    public boolean isIsexsits() {
        return isexsits;
    }

    public List<ShoppingCartBean.ShopCartListBean> getShopcartList() {
        return shopcartList;
    }
}

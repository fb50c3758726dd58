/*
 * Callbacks for a shopping cart. A cart query delivers the total price with the cart entries, or
 * reports empty or failure; deleting goods reports success or a message.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.ShoppingCartBean;

import java.util.List;

public interface ShoppingCartView extends BaseView {
    void queryCartSuccess(double totalPrice,List<ShoppingCartBean.ShopCartListBean> shopCartListBeen);
    void queryCartEmpty();
    void queryCartFailure(String msg);

    void delGoodsSuccess();
    void delGoodsFailure(String msg);

}

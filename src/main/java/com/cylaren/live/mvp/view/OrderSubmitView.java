/*
 * Callbacks for submitting an order, querying the cart (found, empty or failed) and fetching
 * payment info. Every failure callback here carries a message.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.PayInfoBean;
import com.cylaren.live.bean.ShoppingCartBean;

public interface OrderSubmitView extends BaseView {
    void submitOrderSuccess();
    void submitOrderFailure(String msg);

    void queryCartSuccess(ShoppingCartBean shoppingCartBean);
    void queryCartEmpty();
    void queryCartFailure(String msg);

    void getPayInfoFailure(String msg);
    void getPayInfoSuccess(PayInfoBean payInfoBean);

}

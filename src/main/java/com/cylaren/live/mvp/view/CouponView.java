/*
 * Callbacks delivering a list of CouponBean items or an error message.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.CouponBean;

import java.util.List;

public interface CouponView extends BaseView {
    void listOnSuccess(List<CouponBean> couponBean);

    void onError(String msg);
}

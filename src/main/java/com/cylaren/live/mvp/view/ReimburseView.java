/*
 * Callbacks delivering a ReimburseBean when a drop succeeds, or an error message.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.ReimburseBean;

public interface ReimburseView extends BaseView {
    void dropSuccess(ReimburseBean reimburseBean);
    void dropError(String msg);

}

/*
 * Callbacks reporting delete results, an updated CollectBean, or a general error as a message
 * string.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.CollectBean;

public interface CollectView extends BaseView {
    void delSuccess();

    void delError(String msg);

    void upDataSuccess(CollectBean collectBean);

    void onError(String msg);

}

/*
 * Callbacks for an account update: the resulting UserBean, or a failure message.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.UserBean;

public interface UpdateAccountView extends BaseView {
    void updateAccountSuccess(UserBean userBean);

    void updateAccountFailure(String msg);
}

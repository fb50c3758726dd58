/*
 * Callbacks for requesting a verification code and for registering, each reporting success or a
 * failure message.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;

public interface RegisterView extends BaseView {
    void getCodeSuccess();
    void getCodeFailure(String msg);

    void registerSuccess();
    void registerFailure(String msg);

}

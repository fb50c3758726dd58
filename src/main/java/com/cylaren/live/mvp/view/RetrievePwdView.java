/*
 * Callbacks for requesting a code and confirming it, each reporting success or a failure message.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;

public interface RetrievePwdView extends BaseView {
    void getCodeSuccess();

    void getCodeFailure(String msg);

    void confirmCodeSuccess();

    void confirmCodeFailure(String msg);

}

/*
 * Result callbacks for a password change: either a failure with a message or success.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;

public interface ChangePwdView extends BaseView {
    void changeFailure(String msg);

    void changeSuccess();
}

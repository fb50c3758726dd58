/*
 * Result callbacks for binding an email: either success or a failure with a message.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;

public interface EmailView extends BaseView {
    void bindEmailSuccess();

    void bindEmailFailure(String msg);
}

/*
 * Generic result callbacks: success with no data, or an error message.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;

public interface MobileView extends BaseView {
    void onSuccess();
    void onError(String msg);

}

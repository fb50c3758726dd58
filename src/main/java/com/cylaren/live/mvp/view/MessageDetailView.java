/*
 * Callbacks delivering one MessageDetailBean, or an error message when loading fails.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.MessageDetailBean;

public interface MessageDetailView extends BaseView {
    void onError(String msg);
    void getMessageDetailSuccess(MessageDetailBean messageDetailBean);

}

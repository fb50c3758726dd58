/*
 * Callbacks for a message list covering loading, deleting one message and deleting all. Each of
 * the three has its own error callback carrying a message.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.MessageBean;

public interface MessageView extends BaseView {
    void onListError(String msg);
    void listMessage(MessageBean messageBean);

    void delMessage();
    void delMessageOnError(String msg);

    void delAll();
    void delAllOnError(String msg);
}

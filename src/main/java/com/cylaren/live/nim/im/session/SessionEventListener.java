package com.cylaren.live.nim.im.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * What the panels of a chat session ask of the screen that hosts them.
 */
public interface SessionEventListener {

    /**
     * @return true when the message went out (its result comes later)
     */
    boolean sendMessage(IMMessage message);

    void refreshMessageList();

    void hideInputPanel();

    boolean isInputPanelHidden();
}

// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), written from this app's calls:
// observers of chat-room events.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

public interface ChatRoomServiceObserver {

    /** register false removes the observer. It is told of the messages sent in every room. */
    void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register);
}

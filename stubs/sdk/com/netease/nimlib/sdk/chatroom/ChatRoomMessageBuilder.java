// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), written from this app's calls: makes
// the messages to send.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

public class ChatRoomMessageBuilder {

    /** A text message from the logged-in account, with his nick and avatar in the room. */
    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        return ChatRoomHost.get().createTextMessage(roomId, text);
    }
}

// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), written from this app's calls: who
// sent a chat-room message, as the room knew him when he sent it.
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomMessageExtension {

    private final String senderNick;

    public ChatRoomMessageExtension(String senderNick) {
        this.senderNick = senderNick;
    }

    public String getSenderNick() {
        return senderNick;
    }
}

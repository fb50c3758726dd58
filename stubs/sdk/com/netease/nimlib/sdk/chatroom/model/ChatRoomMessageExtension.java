// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), written from this app's calls: who
// sent a chat-room message, as the room knew him when he sent it.
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomMessageExtension {

    private final String senderNick;
    private final String senderAvatar;

    public ChatRoomMessageExtension(String senderNick, String senderAvatar) {
        this.senderNick = senderNick;
        this.senderAvatar = senderAvatar;
    }

    public String getSenderNick() {
        return senderNick;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }
}

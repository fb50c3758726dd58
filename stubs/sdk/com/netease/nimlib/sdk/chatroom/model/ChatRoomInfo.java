// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), written from this app's calls: a
// room as the host sees it now.
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomInfo {

    private final String roomId;
    private final String creator;

    public ChatRoomInfo(String roomId, String creator) {
        this.roomId = roomId;
        this.creator = creator;
    }

    public String getRoomId() {
        return roomId;
    }

    /** The account that opened the room. */
    public String getCreator() {
        return creator;
    }
}

// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), written from this app's calls: the
// room just entered and the member one is in it.
package com.netease.nimlib.sdk.chatroom.model;

public class EnterChatRoomResultData {

    private final ChatRoomInfo roomInfo;
    private final ChatRoomMember member;

    public EnterChatRoomResultData(ChatRoomInfo roomInfo, ChatRoomMember member) {
        this.roomInfo = roomInfo;
        this.member = member;
    }

    public String getRoomId() {
        return roomInfo.getRoomId();
    }

    public ChatRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public ChatRoomMember getMember() {
        return member;
    }
}

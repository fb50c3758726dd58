// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), written from this app's calls: one
// member of a room.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;

public class ChatRoomMember {

    private final String roomId;
    private final String account;
    private final String nick;
    private final String avatar;
    private final MemberType memberType;
    private final boolean online;
    private final long enterTime;

    public ChatRoomMember(String roomId, String account, String nick, String avatar, MemberType memberType,
                          boolean online, long enterTime) {
        this.roomId = roomId;
        this.account = account;
        this.nick = nick;
        this.avatar = avatar;
        this.memberType = memberType;
        this.online = online;
        this.enterTime = enterTime;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getAccount() {
        return account;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public MemberType getMemberType() {
        return memberType;
    }

    public boolean isOnline() {
        return online;
    }

    /** When the member last entered, in ms since the epoch. */
    public long getEnterTime() {
        return enterTime;
    }
}

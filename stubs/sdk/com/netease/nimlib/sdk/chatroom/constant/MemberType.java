// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), written from this app's calls: a
// member's role in a room. The account that opens a room (enters it first) is its creator; the
// others who enter are guests.
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberType {
    GUEST(-1),
    CREATOR(1);

    private final int value;

    MemberType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

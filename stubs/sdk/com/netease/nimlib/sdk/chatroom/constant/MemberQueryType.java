// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), written from this app's calls: which
// members of a room to fetch: the online members with a fixed role, or the online guests.
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType {
    ONLINE_NORMAL,
    GUEST
}

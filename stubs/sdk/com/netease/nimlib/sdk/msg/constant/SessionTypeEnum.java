// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), written from this app's calls: the
// kind of conversation a message belongs to.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    ChatRoom
}

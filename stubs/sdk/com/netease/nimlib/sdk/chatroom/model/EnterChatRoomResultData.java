// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), written from this app's calls: the
// answer to entering a room, of which the app reads nothing.
package com.netease.nimlib.sdk.chatroom.model;

public class EnterChatRoomResultData {
}

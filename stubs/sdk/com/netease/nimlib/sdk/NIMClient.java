// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), written from this app's calls: the
// services, all served by the in-memory chat-room host (chatroom.ChatRoomHost). Nothing to set up.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.chatroom.ChatRoomHost;

public class NIMClient {

    public static <T> T getService(Class<T> service) {
        if (!service.isInstance(ChatRoomHost.get())) {
            throw new IllegalArgumentException("no stand-in for " + service.getName());
        }
        return service.cast(ChatRoomHost.get());
    }
}

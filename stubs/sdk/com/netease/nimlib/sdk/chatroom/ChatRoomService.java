// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), written from this app's calls: the
// chat-room requests, answered by the in-memory ChatRoomHost. Failures reach
// RequestCallback.onFailed with the codes it lists.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.util.List;

public interface ChatRoomService {

    /** Enters as the logged-in account; the first account to enter a room opens it. */
    AbortableFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data);

    void exitChatRoom(String roomId);

    InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId);

    /**
     * Online members of the type, latest entered first, those who entered before time (0: now),
     * at most limit.
     */
    InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit);

    /** The room's members, online or not, with these accounts. */
    InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts);

    /**
     * Stores the message in the room's history and hands it to every receive-message observer (the
     * sender's own too: the whole room lives in this process).
     */
    InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend);

    /** The room's messages sent before startTime (0: now), latest first, at most limit. */
    InvocationFuture<List<ChatRoomMessage>> fetchMessageHistory(String roomId, long startTime, int limit);
}

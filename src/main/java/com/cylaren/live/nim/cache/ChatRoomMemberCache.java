package com.cylaren.live.nim.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天室成员缓存: the members fetched from the IM SDK, by room id and account. Used on the main
 * thread, where the SDK's callbacks arrive.
 */
public class ChatRoomMemberCache {

    private static final ChatRoomMemberCache INSTANCE = new ChatRoomMemberCache();

    private final Map<String, Map<String, ChatRoomMember>> members = new HashMap<>();

    public static ChatRoomMemberCache getInstance() {
        return INSTANCE;
    }

    /**
     * The cached member, else null: he is then fetched, for the next call.
     */
    public ChatRoomMember getChatRoomMember(final String roomId, String account) {
        Map<String, ChatRoomMember> room = members.get(roomId);
        if (room != null && room.containsKey(account)) {
            return room.get(account);
        }
        NIMClient.getService(ChatRoomService.class).fetchRoomMembersByIds(roomId, Collections.singletonList(account))
                .setCallback(new MembersCallback(roomId, null));
        return null;
    }

    /**
     * Online members of the type who entered before timeTag (0: now), latest first, at most limit.
     */
    public void fetchRoomMembers(String roomId, MemberQueryType type, long timeTag, int limit,
                                 QueryCallback<List<ChatRoomMember>> callback) {
        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(roomId, type, timeTag, limit)
                .setCallback(new MembersCallback(roomId, callback));
    }

    private void save(String roomId, List<ChatRoomMember> fetched) {
        Map<String, ChatRoomMember> room = members.get(roomId);
        if (room == null) {
            room = new HashMap<>();
            members.put(roomId, room);
        }
        for (ChatRoomMember member : fetched) {
            room.put(member.getAccount(), member);
        }
    }

    /**
     * Caches what arrives and hands it on to the query's callback, when there is one.
     */
    private class MembersCallback implements RequestCallback<List<ChatRoomMember>> {
        private final String roomId;
        private final QueryCallback<List<ChatRoomMember>> callback;

        MembersCallback(String roomId, QueryCallback<List<ChatRoomMember>> callback) {
            this.roomId = roomId;
            this.callback = callback;
        }

        @Override
        public void onSuccess(List<ChatRoomMember> result) {
            save(roomId, result);
            if (callback != null) {
                callback.onResult(true, result);
            }
        }

        @Override
        public void onFailed(int code) {
            if (callback != null) {
                callback.onResult(false, null);
            }
        }

        @Override
        public void onException(Throwable exception) {
            onFailed(0);
        }
    }
}

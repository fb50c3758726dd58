// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), written from this app's calls: the
// in-memory chat-room host behind NIMClient.getService. It keeps the logged-in account and, per
// room id, the room's creator (the first account to enter it), its members and its message history.
// Failure codes: 400 bad request, 401 not logged in, 403 sender not in the room, 404 no such room.
package com.netease.nimlib.sdk.chatroom;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ChatRoomHost implements AuthService, ChatRoomService, ChatRoomServiceObserver {

    private static final int BAD_REQUEST = 400;
    private static final int NOT_LOGGED_IN = 401;
    private static final int NOT_IN_ROOM = 403;
    private static final int NO_ROOM = 404;

    private static final ChatRoomHost HOST = new ChatRoomHost();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Room> rooms = new HashMap<>();
    private final List<Observer<List<ChatRoomMessage>>> receivers = new CopyOnWriteArrayList<>();
    private String account;

    private static class Room {
        final String creator;
        /** In the order of entering: a member who enters again moves to the end. */
        final Map<String, ChatRoomMember> members = new LinkedHashMap<>();
        final List<ChatRoomMessage> history = new ArrayList<>();

        Room(String creator) {
            this.creator = creator;
        }
    }

    private ChatRoomHost() {
    }

    public static ChatRoomHost get() {
        return HOST;
    }

    @Override
    public synchronized AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount())) {
            return fail(BAD_REQUEST);
        }
        if (account != null && !account.equals(info.getAccount())) {
            logout();
        }
        account = info.getAccount();
        return ok(info);
    }

    @Override
    public synchronized void logout() {
        for (String roomId : rooms.keySet()) {
            exitChatRoom(roomId);
        }
        account = null;
    }

    @Override
    public synchronized AbortableFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
        if (account == null) {
            return fail(NOT_LOGGED_IN);
        }
        if (data == null || TextUtils.isEmpty(data.getRoomId())) {
            return fail(BAD_REQUEST);
        }
        Room room = rooms.get(data.getRoomId());
        // An unknown room id is created on first entry, with the entering account as its creator;
        // the NetEase service only lets accounts into rooms that were made beforehand through its
        // server.
        if (room == null) {
            room = new Room(account);
            rooms.put(data.getRoomId(), room);
        }
        ChatRoomMember member = new ChatRoomMember(data.getRoomId(), account,
                TextUtils.isEmpty(data.getNick()) ? account : data.getNick(), data.getAvatar(),
                account.equals(room.creator) ? MemberType.CREATOR : MemberType.GUEST, true, System.currentTimeMillis());
        room.members.remove(account);
        room.members.put(account, member);
        return ok(new EnterChatRoomResultData());
    }

    /** A guest who leaves is no member any more; the creator stays, offline. */
    @Override
    public synchronized void exitChatRoom(String roomId) {
        Room room = rooms.get(roomId);
        ChatRoomMember m = room != null && account != null ? room.members.get(account) : null;
        if (m == null || !m.isOnline()) {
            return;
        }
        if (m.getMemberType() == MemberType.GUEST) {
            room.members.remove(account);
        } else {
            room.members.put(account, new ChatRoomMember(roomId, account, m.getNick(), m.getAvatar(),
                    m.getMemberType(), false, m.getEnterTime()));
        }
    }

    @Override
    public synchronized InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        Room room = rooms.get(roomId);
        return room == null ? ChatRoomHost.<ChatRoomInfo>fail(NO_ROOM) : ok(new ChatRoomInfo(roomId, room.creator));
    }

    @Override
    public synchronized InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type,
                                                                                long time, int limit) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return fail(NO_ROOM);
        }
        if (type == null) {
            return fail(BAD_REQUEST);
        }
        List<ChatRoomMember> found = new ArrayList<>();
        for (ChatRoomMember m : room.members.values()) {
            boolean guest = m.getMemberType() == MemberType.GUEST;
            if (m.isOnline() && guest == (type == MemberQueryType.GUEST) && (time <= 0 || m.getEnterTime() < time)) {
                found.add(m);
            }
        }
        Collections.reverse(found);
        return ok(limit > 0 && found.size() > limit ? new ArrayList<>(found.subList(0, limit)) : found);
    }

    @Override
    public synchronized InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return fail(NO_ROOM);
        }
        List<ChatRoomMember> found = new ArrayList<>();
        for (String a : accounts) {
            if (room.members.containsKey(a)) {
                found.add(room.members.get(a));
            }
        }
        return ok(found);
    }

    @Override
    public synchronized InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        if (message == null || TextUtils.isEmpty(message.getContent())) {
            return fail(BAD_REQUEST);
        }
        Room room = rooms.get(message.getSessionId());
        if (room == null) {
            return fail(NO_ROOM);
        }
        ChatRoomMember sender = room.members.get(message.getFromAccount());
        if (sender == null || !sender.isOnline()) {
            return fail(NOT_IN_ROOM);
        }
        if (!room.history.contains(message)) {
            room.history.add(message);
        }
        final List<ChatRoomMessage> batch = Collections.singletonList(message);
        // Every registered receiver gets the message, the sender's own client included, whereas
        // the NetEase SDK does not pass a client's own sent messages to its receive observer.
        for (final Observer<List<ChatRoomMessage>> receiver : receivers) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (receivers.contains(receiver)) {
                        receiver.onEvent(batch);
                    }
                }
            });
        }
        return ok(null);
    }

    @Override
    public synchronized InvocationFuture<List<ChatRoomMessage>> fetchMessageHistory(String roomId, long startTime, int limit) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return fail(NO_ROOM);
        }
        List<ChatRoomMessage> found = new ArrayList<>();
        for (int i = room.history.size() - 1; i >= 0 && (limit <= 0 || found.size() < limit); i--) {
            ChatRoomMessage m = room.history.get(i);
            if (startTime <= 0 || m.getTime() < startTime) {
                found.add(m);
            }
        }
        return ok(found);
    }

    @Override
    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        if (register) {
            if (!receivers.contains(observer)) {
                receivers.add(observer);
            }
        } else {
            receivers.remove(observer);
        }
    }

    synchronized ChatRoomMessage createTextMessage(String roomId, String text) {
        Room room = rooms.get(roomId);
        ChatRoomMember me = room != null && account != null ? room.members.get(account) : null;
        ChatRoomMessageExtension sender = new ChatRoomMessageExtension(me != null ? me.getNick() : account);
        return new ChatRoomMessage(UUID.randomUUID().toString(), roomId, account, text, System.currentTimeMillis(), sender);
    }

    private static <T> HostFuture<T> ok(T result) {
        return new HostFuture<>(HostFuture.OK, result);
    }

    private static <T> HostFuture<T> fail(int code) {
        return new HostFuture<>(code, null);
    }
}

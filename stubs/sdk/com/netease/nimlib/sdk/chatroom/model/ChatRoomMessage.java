// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), written from this app's calls: a
// text message in a room, made by ChatRoomMessageBuilder.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

/**
 * Holds one chat-room text message in fixed fields; only the remote extension can be set later,
 * getSessionId returns the room id, and the session type is always ChatRoom.
 */
public class ChatRoomMessage implements IMMessage {

    private final String uuid;
    private final String roomId;
    private final String fromAccount;
    private final String content;
    private final long time;
    private final ChatRoomMessageExtension extension;
    private Map<String, Object> remoteExtension;

    public ChatRoomMessage(String uuid, String roomId, String fromAccount, String content, long time,
                           ChatRoomMessageExtension extension) {
        this.uuid = uuid;
        this.roomId = roomId;
        this.fromAccount = fromAccount;
        this.content = content;
        this.time = time;
        this.extension = extension;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return roomId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.ChatRoom;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    public ChatRoomMessageExtension getChatRoomMessageExtension() {
        return extension;
    }
}

package com.cylaren.live.nim.im.session;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * One chat session as the panels see it: the screen, the room id and type, and the listener that
 * sends.
 */
public class ChatRoomSession {
    private final Activity activity;
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final SessionEventListener listener;

    public ChatRoomSession(Activity activity, String sessionId, SessionTypeEnum sessionType, SessionEventListener listener) {
        this.activity = activity;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.listener = listener;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public SessionEventListener getListener() {
        return listener;
    }
}

package com.cylaren.live.event;

/**
 * The number of unread messages, fresh from the server.
 */
public class MsgCountEvent {
    private final int count;

    public MsgCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}

/*
 * Wraps the unread message count as a single int, which is 0 until filled.
 */
package com.cylaren.live.bean;

/**
 * 未读消息数.
 */
public class UnReadMsgCountBean {
    private int unreadMsgCount;

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }
}

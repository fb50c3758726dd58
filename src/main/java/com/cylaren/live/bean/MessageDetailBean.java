/*
 * Wraps one received message, giving its text and the time it was added, under msgReceive.
 */
package com.cylaren.live.bean;

/**
 * 消息详情.
 */
public class MessageDetailBean {
    private MsgReceiveBean msgReceive;

    public MsgReceiveBean getMsgReceive() {
        return msgReceive;
    }

    public static class MsgReceiveBean {
        private String content;
        private long addTime;

        public String getContent() {
            return content;
        }

        public long getAddTime() {
            return addTime;
        }
    }
}

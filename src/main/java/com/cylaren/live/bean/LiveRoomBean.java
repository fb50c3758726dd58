/*
 * Holds what a live room needs: the channel with its kpointId and RTMP pull address, the chat room
 * id and a share link, each read through a getter.
 */
package com.cylaren.live.bean;

/**
 * 直播间: the channel to pull, the chat room and the share link.
 */
public class LiveRoomBean {
    private ChannelBean channel;
    private ChatroomBean chatroom;
    private String shareUrl;

    public ChannelBean getChannel() {
        return channel;
    }

    public ChatroomBean getChatroom() {
        return chatroom;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public static class ChannelBean {
        private int kpointId;
        private String rtmpPullUrl;

        public int getKpointId() {
            return kpointId;
        }

        public String getRtmpPullUrl() {
            return rtmpPullUrl;
        }
    }

    public static class ChatroomBean {
        /**
         * roomId is an int, so a value that was never set reads as 0 rather than null.
         */
        private int roomId;

        public int getRoomId() {
            return roomId;
        }
    }
}

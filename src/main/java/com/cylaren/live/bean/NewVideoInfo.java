/*
 * Holds the room id, token and video id for opening a replay or on-demand video, all three as
 * read-only strings.
 */
package com.cylaren.live.bean;

/**
 * 回放 / 点播的参数.
 */
public class NewVideoInfo {
    private String roomId;
    private String token;
    private String videoId;

    public String getRoomId() {
        return roomId;
    }

    public String getToken() {
        return token;
    }

    public String getVideoId() {
        return videoId;
    }
}

// Stand-in for the live-class SDK (com.baijiayun.*), written from this app's calls. No video host
// is reached: each entry point checks what it is given, records what it was asked to open in
// lastOpened (tests read it), says so in a Toast, and reports a failure through the caller's
// listener.
package com.baijiayun.livecore;

import android.content.Context;
import android.widget.Toast;

public class LiveSDK {

    /** The host environment the caller chose; recorded with each opening. */
    public static String customEnvironmentPrefix;

    /** The last live room, replay or video opened; null until one is. */
    public static volatile Opened lastOpened;

    /** One opening: kind is "live", "replay" or "video". */
    public static class Opened {
        public final String kind;
        public final String roomId;
        public final String token;
        public final String userName;
        public final String userNumber;
        public final String environmentPrefix;

        public Opened(String kind, String roomId, String token, String userName, String userNumber) {
            this.kind = kind;
            this.roomId = roomId;
            this.token = token;
            this.userName = userName;
            this.userNumber = userNumber;
            this.environmentPrefix = customEnvironmentPrefix;
        }
    }

    /** Records the opening and shows it, e.g. "直播间 12345 (张三)". */
    public static void open(Context context, Opened opened, String title) {
        lastOpened = opened;
        String user = opened.userName != null ? " (" + opened.userName + ")" : "";
        Toast.makeText(context, title + " " + opened.roomId + user, Toast.LENGTH_LONG).show();
    }

    /** The reason an id or token cannot be opened, or null when both look usable. */
    public static String check(String what, long id, String token) {
        if (id <= 0) {
            return what + "不存在";
        }
        if (token == null || token.trim().isEmpty()) {
            return what + "签名为空";
        }
        return null;
    }
}

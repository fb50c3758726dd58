// Stand-in for the playback SDK (com.baijiayun.*), written from this app's calls: opening a replay
// room or an on-demand video records it in LiveSDK.lastOpened and shows it; a bad id or token goes
// to the listener (or, when the caller passes none, to a Toast).
package com.baijiayun.videoplayer.ui.playback;

import android.content.Context;
import android.widget.Toast;

import com.baijiayun.livecore.LiveSDK;

public class PBRoomUI {

    public static void enterPBRoom(Context context, String roomId, String token, String sessionId,
                                   OnEnterPBRoomFailedListener listener) {
        long id;
        try {
            id = Long.parseLong(roomId == null ? "" : roomId.trim());
        } catch (NumberFormatException e) {
            id = 0;
        }
        String error = LiveSDK.check("回放教室", id, token);
        if (error != null) {
            fail(context, error, listener);
            return;
        }
        LiveSDK.open(context, new LiveSDK.Opened("replay", String.valueOf(id), token, null, null), "回放教室");
    }

    public static void startPlayVideo(Context context, long videoId, String token, OnEnterPBRoomFailedListener listener) {
        String error = LiveSDK.check("点播视频", videoId, token);
        if (error != null) {
            fail(context, error, listener);
            return;
        }
        LiveSDK.open(context, new LiveSDK.Opened("video", String.valueOf(videoId), token, null, null), "点播视频");
    }

    private static void fail(Context context, String error, OnEnterPBRoomFailedListener listener) {
        if (listener != null) {
            listener.onEnterPBRoomFailed(error);
        } else {
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        }
    }

    public interface OnEnterPBRoomFailedListener {
        void onEnterPBRoomFailed(String msg);
    }
}

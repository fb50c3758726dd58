// Stand-in for the live-class SDK (com.baijiayun.*), written from this app's calls: entering a live
// room records it in LiveSDK.lastOpened and shows it; a bad room id, sign or user goes to the
// listener's onError.
package com.baijiayun.live.ui;

import android.content.Context;

import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;

public class LiveSDKWithUI {

    /** The stand-in shows no tech-support line either way. */
    public static void setShouldShowTechSupport(boolean show) {
    }

    public static void enterRoom(Context context, long roomId, String sign, LiveRoomUserModel user,
                                 LiveSDKEnterRoomListener listener) {
        String error = LiveSDK.check("直播间", roomId, sign);
        if (error == null && (user == null || user.userName == null || user.userName.isEmpty())) {
            error = "用户信息不完整";
        }
        if (error != null) {
            if (listener != null) {
                listener.onError(error);
            }
            return;
        }
        LiveSDK.open(context, new LiveSDK.Opened("live", String.valueOf(roomId), sign, user.userName, user.userNumber),
                "直播间");
    }

    public static class LiveRoomUserModel {
        final String userName;
        final String userNumber;

        /** The avatar and the role are not shown by the stand-in. */
        public LiveRoomUserModel(String userName, String userAvatar, String userNumber, LPConstants.LPUserType userType) {
            this.userName = userName;
            this.userNumber = userNumber;
        }
    }

    public interface LiveSDKEnterRoomListener {
        void onError(String msg);
    }
}

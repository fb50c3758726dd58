/*
 * Chains three steps through callbacks: chat login with the saved account and token, entering the
 * chat room with the user's name and picture, then starting LiveCoursePlayerActivity. Each step
 * starts only inside the previous step's onSuccess. A failure at either SDK call stops the chain
 * with a toast.
 */
package com.cylaren.live.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.activity.LiveCoursePlayerActivity;
import com.cylaren.live.bean.UserBean;

/**
 * 进入直播间: logs the user's chat account in, enters the lesson's chat room under his name, then
 * opens the live player on the room's pull URL.
 */
public class LiveRoomManager {

    public static void enterLiveRoom(final Context context, int kpointId, final String chatRoomId,
                                     final String rtmpPullUrl, final String title, String shareUrl) {
        // The user is read once, before login, and captured by the callbacks that set the nickname
        // and avatar.
        final UserBean user = SPManager.getUser();
        // AccountManager reads the same saved user, so the login account and the nickname come
        // from one stored record.
        NIMClient.getService(AuthService.class).login(new LoginInfo(AccountManager.getInstance().getAccount(), SPManager.getToken()))
                .setCallback(new EnterCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo result) {
                        EnterChatRoomData data = new EnterChatRoomData(chatRoomId);
                        data.setNick(user.getUserName());
                        data.setAvatar(user.getPicImg());
                        NIMClient.getService(ChatRoomService.class).enterChatRoom(data).setCallback(new EnterCallback<EnterChatRoomResultData>() {
                            @Override
                            public void onSuccess(EnterChatRoomResultData result) {
                                // The room id, pull URL and title reach the player as extras.
                                Intent intent = new Intent(context, LiveCoursePlayerActivity.class)
                                        .putExtra(LiveCoursePlayerActivity.EXTRA_ROOM_ID, chatRoomId)
                                        .putExtra(LiveCoursePlayerActivity.EXTRA_PULL_URL, rtmpPullUrl)
                                        .putExtra(LiveCoursePlayerActivity.EXTRA_TITLE, title);
                                // Same rule as IntentController.start: a non-Activity context
                                // needs NEW_TASK.
                                if (!(context instanceof Activity)) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                context.startActivity(intent);
                            }
                        });
                    }
                });
    }

    /**
     * A failed step ends the way in with a toast.
     */
    private abstract static class EnterCallback<T> implements RequestCallback<T> {
        /**
         * onFailed puts the SDK's error code in the toast, while onException shows a fixed message
         * without details.
         */
        @Override
        public void onFailed(int code) {
            ToastUtils.show("进入直播间失败：code:" + code);
        }

        @Override
        public void onException(Throwable exception) {
            ToastUtils.show("进入直播间失败！");
        }
    }
}

/*
 * Shows the chat panel of one chat room and passes that room's incoming messages to it. onInit
 * reads the room id and finds the child ChatRoomMessageFragment declared in the layout. It then
 * asks the NIM chat room service for the room info. On success the panel enters the room and the
 * message observer is registered; onDestroyView unregisters that observer.
 */
package com.cylaren.live.fragment;

import android.os.Bundle;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.cylaren.core.base.BaseFragment;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.nim.fragment.ChatRoomMessageFragment;

import java.util.List;

public class DiscussionFragment extends BaseFragment {

    private String roomId;
    private ChatRoomMessageFragment messageFragment;

    /**
     * Hands the messages of this room to the chat panel, once it has entered the room.
     */
    private final Observer<List<ChatRoomMessage>> incomingMessageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            for (ChatRoomMessage message : messages) {
                // Messages with any other session id are dropped.
                if (roomId.equals(message.getSessionId())) {
                    messageFragment.onReceiveMessage(message);
                }
            }
        }
    };

    /**
     * Builds the fragment with roomId, the chat room id, in its arguments bundle. The view comes
     * entirely from fragment_discussion: the chat panel of that room.
     */
    public static DiscussionFragment newInstance(String roomId) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        DiscussionFragment fragment = new DiscussionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_discussion;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The room id must be in the arguments, where newInstance puts it.
        roomId = getArguments().getString("roomId");
        messageFragment = (ChatRoomMessageFragment) getChildFragmentManager().findFragmentById(R.id.chat_room_message_fragment);
        // After each sent message the input panel is collapsed.
        messageFragment.setMessageListener(new ChatRoomMessageFragment.MessageSentListener() {
            @Override
            public void onMessageSent(IMMessage message) {
                messageFragment.collapseInputPanel();
            }
        });
        NIMClient.getService(ChatRoomService.class).fetchRoomInfo(roomId).setCallback(new RequestCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(ChatRoomInfo info) {
                // The reply can arrive after the view has been destroyed. In that case the panel
                // does not enter the room and no observer is registered, because onDestroyView's
                // unregister has already run.
                if (getView() == null) {
                    return;
                }
                messageFragment.enterRoom(info);
                NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingMessageObserver, true);
            }

            @Override
            public void onFailed(int code) {
                // A failure shows the service's error code in a toast; nothing is retried.
                ToastUtils.show("聊天室加载失败：code:" + code);
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils.show("聊天室加载失败！");
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops messages from reaching a panel whose view is gone. It also runs
        // when the room info never arrived and no observer was registered.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingMessageObserver, false);
        super.onDestroyView();
    }
}

/*
 * Runs a chat room's message screen: onCreateView inflates the layout, and enterRoom later builds
 * a chat-room session that is shared by a message list panel and an input panel, both bound to
 * that root view. Lifecycle and back-press events are passed on to the panels. Touching the
 * message field opens a separate input activity, and its text comes back into the input panel.
 * Outgoing messages are stamped with the sender's member type, then sent through the chat-room
 * service; on success the list is refreshed and the MessageSentListener is told. enterRoom must
 * follow onCreateView, and the methods that use a panel without a null check need enterRoom to
 * have run.
 */
package com.cylaren.live.nim.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.manager.AccountManager;
import com.cylaren.live.nim.InputActivity;
import com.cylaren.live.nim.NimConfigProvider;
import com.cylaren.live.nim.base.ui.TFragment;
import com.cylaren.live.nim.cache.ChatRoomMemberCache;
import com.cylaren.live.nim.panel.MessageListPanel;
import com.cylaren.live.nim.im.session.ChatRoomSession;
import com.cylaren.live.nim.im.session.SessionEventListener;
import com.cylaren.live.nim.im.session.emoji.EmojiManager;
import com.cylaren.live.nim.im.session.input.InputPanelConfig;
import com.cylaren.live.nim.im.session.input.InputPanel;
import com.cylaren.live.nim.im.session.action.InputAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomMessageFragment extends TFragment implements SessionEventListener {

    private static final String TAG = com.cylaren.live.nim.fragment.ChatRoomMessageFragment.class.getSimpleName();
    private View rootView;
    private MessageListPanel messageListPanel;
    private com.cylaren.live.nim.im.session.input.InputPanel inputPanel;
    /**
     * The same config object is used to build the input panel, to reload it and to start
     * InputActivity, so all three share one setting.
     */
    private InputPanelConfig inputConfig = new InputPanelConfig(false, true, true);
    private EditText inputEditText;
    private String roomId;
    private String creator;
    /**
     * Set only in enterRoom, so openInputActivity has no context before a room is entered.
     */
    private Context context;

    /**
     * Called only after the chat-room service reports that a send succeeded.
     */
    public interface MessageSentListener {

        void onMessageSent(IMMessage message);
    }

    private MessageSentListener messageSentListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.chat_room_message_fragment, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both panels are created only in enterRoom, so pausing before that skips them.
        if (inputPanel != null) {
            inputPanel.onPause();
        }

        if (messageListPanel != null) {
            messageListPanel.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the list panel has a resume hook here; the input panel is only paused.
        if (messageListPanel != null) {
            messageListPanel.onResume();
        }
    }

    // 初始化
    public void enterRoom(ChatRoomInfo roomInfo) {
        roomId = roomInfo.getRoomId();
        creator = roomInfo.getCreator();
        context = getContext();

        boolean isTry = false;
        // A new session is made on each call, and the cast requires the fragment's host context to
        // be an Activity.
        ChatRoomSession chatRoomSession = new ChatRoomSession((Activity) context, roomId, SessionTypeEnum.ChatRoom, this);
        // The list panel is built once and kept, so it stays tied to the first session, while an
        // existing input panel is reloaded with the new one.
        if (messageListPanel == null) {
            messageListPanel = new MessageListPanel(chatRoomSession, rootView, isTry);
        }

        if (inputPanel == null) {
            inputPanel = new InputPanel(chatRoomSession, rootView, createInputActions(), inputConfig, getChildFragmentManager(), true);
            inputPanel.attachActivity(getActivity());
        } else {
            inputPanel.reload(chatRoomSession, inputConfig);
        }
    }

    // 主界面返回
    public boolean handleBackPressed() {
        // Evaluation stops early, so the list panel is asked only if collapsing the input panel
        // did not handle the back press; the result is false before enterRoom.
        return inputPanel != null && inputPanel.collapse(true)
                || messageListPanel != null && messageListPanel.onBackPressed();
    }

    // 收起输入法
    public void collapseInputPanel() {
        if (inputPanel != null) {
            inputPanel.collapse(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
        // Once inputPanel is null, the null-checked paths skip it, and a later enterRoom builds a
        // new panel instead of reloading this one.
        inputPanel = null;
    }

    private void initViews(View view) {
        inputEditText = view.findViewById(R.id.editTextMessage);
        View editTextMessageView = view.findViewById(R.id.editTextMessage_view);
        editTextMessageView.setVisibility(View.VISIBLE);
        // The touch listener sits on the companion view of the edit box, which is forced visible
        // so that touches reach it.
        editTextMessageView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Before enterRoom there is no panel (nor context) to type into, so a touch then
                // opens nothing.
                if (event.getAction() == MotionEvent.ACTION_DOWN && inputPanel != null){
                    inputPanel.collapse(true);
                    openInputActivity();
                }
                // Returning false leaves the event unconsumed, so the view's normal handling still
                // runs.
                return false;
            }
        });
    }

    // 接收消息
    public void onReceiveMessage(IMMessage message) {
        messageListPanel.onIncomingMessage(message);
    }

    // 发送消息
    @Override
    public boolean sendMessage(final IMMessage message) {
        // Only chat-room messages are accepted; any other IMMessage fails this cast.
        ChatRoomMessage chatRoomMessage = (ChatRoomMessage) message;

        Map<String, Object> map = new HashMap<String, Object>();
        //设置用户身份
        ChatRoomMember member = ChatRoomMemberCache.getInstance().getChatRoomMember(roomId, AccountManager.getInstance().getAccount());
        if (member != null) {
            if (member.getMemberType() != null) {
                map.put("type", member.getMemberType().getValue());
                chatRoomMessage.setRemoteExtension(map);
            }
        }

        // Sending is asynchronous, and the callbacks below run later, after this method has
        // returned.
        NIMClient.getService(ChatRoomService.class).sendMessage(chatRoomMessage, false).setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                handleSendSuccess((Void) o);
            }

            // The row is redrawn first, and only then is the listener notified, with the same
            // message object that was passed in.
            public void handleSendSuccess(Void v) {
                messageListPanel.refreshMessage(message);
                messageSentListener.onMessageSent(message);
            }

            @Override
            public void onFailed(int code) {
                // Code 13004 gets its own toast, and any other failure code is shown in a generic
                // failure toast.
                if (code == 13004) {
                    ToastUtils.show("用户被禁言");
                } else {
                    ToastUtils.show("消息发送失败：code:" + code);
                }

            }

            @Override
            public void onException(Throwable throwable) {
                // An exception only shows a fixed toast, with no detail from the throwable.
                ToastUtils.show("消息发送失败！");
            }
        });

        // True means the send was handed off, not that it was delivered; failures appear only as
        // toasts.
        return true;
    }

    // 更新消息
    public void onMessageUpdated(IMMessage message) {
        messageListPanel.refreshMessage(message);
    }

    // 设置消息发送监听器
    public void setMessageListener(MessageSentListener listener) {
        messageSentListener = listener;
    }

    @Override
    public void refreshMessageList() {
        messageListPanel.refreshMessageList();

    }

    @Override
    public void hideInputPanel() {
        inputPanel.collapse(false);
    }

    @Override
    public boolean isInputPanelHidden() {
        return !inputPanel.isShowing();
    }

    /**
     * Subclasses can override this hook to add input actions; by default the list is empty.
     */
    protected List<InputAction> createInputActions() {
        return new ArrayList<>();
    }

    private void openInputActivity() {
        // The current text of the edit box starts the input activity, and its result callback
        // writes the returned content into the input panel.
        InputActivity.start(context, inputEditText.getText().toString(), inputConfig, new InputActivity.InputResultListener() {
            @Override
            public void onInputResult(String content) {
                inputPanel.setInputText(content);
            }
        },0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK and request code 20 are handled; anything else is ignored.
        if (resultCode != Activity.RESULT_OK || requestCode != 20) {
            return;
        }

        String text = data.getStringExtra(InputActivity.EXTRA_TEXT);
        // The text is rendered with emoji into the edit box, and the cursor is then placed at the
        // raw text's length, for example 2 for "hi".
        EmojiManager.setEmojiText(NimConfigProvider.getContext(), inputEditText, text, 0);
        inputEditText.setSelection(text.length());
        // A mode of 1 switches the panel to audio and 2 to emoticons; 0 (the default) or any other
        // value leaves the mode unchanged.
        int imeMode = data.getIntExtra("EXTRA_MODE", 0);
        if (imeMode == 1) {
            inputPanel.switchToAudioMode();
        } else if (imeMode == 2) {
            inputPanel.switchToEmoticonMode();
        }
    }
}

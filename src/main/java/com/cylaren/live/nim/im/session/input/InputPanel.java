package com.cylaren.live.nim.im.session.input;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.cylaren.live.R;
import com.cylaren.live.nim.im.session.ChatRoomSession;
import com.cylaren.live.nim.im.session.action.InputAction;
import com.cylaren.live.nim.im.session.emoji.EmojiManager;

import java.util.List;

/**
 * The input row of a chat session: the text box and the send button. A sent text becomes a chat
 * room text message handed to the session's listener; the box empties when it went out.
 */
public class InputPanel {

    private ChatRoomSession session;
    private Activity activity;
    private final EditText messageEditText;

    public InputPanel(ChatRoomSession session, View rootView, List<InputAction> actions, InputPanelConfig config,
                      FragmentManager fragmentManager, boolean isChatRoom) {
        this.session = session;
        messageEditText = rootView.findViewById(R.id.editTextMessage);
        rootView.findViewById(R.id.buttonSendMessage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextMessageSendButtonPressed();
            }
        });
    }

    /**
     * The screen whose keyboard collapse hides.
     */
    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public void reload(ChatRoomSession session, InputPanelConfig config) {
        this.session = session;
    }

    private void onTextMessageSendButtonPressed() {
        String text = messageEditText.getText().toString();
        if (session.getListener().sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(session.getSessionId(), text))) {
            messageEditText.setText("");
        }
    }

    /**
     * Hides the keyboard of the text box.
     *
     * @return true when it was showing
     */
    public boolean collapse(boolean immediately) {
        boolean showing = isShowing();
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        }
        messageEditText.clearFocus();
        return showing;
    }

    public void onPause() {
        collapse(false);
    }

    public boolean isShowing() {
        return messageEditText.hasFocus();
    }

    public void setInputText(String text) {
        EmojiManager.setEmojiText(messageEditText.getContext(), messageEditText, text, 0);
        messageEditText.setSelection(text.length());
    }

    /**
     * The panel has neither a recorder nor an emoji board: both modes come back to the text box.
     */
    public void switchToAudioMode() {
        messageEditText.requestFocus();
    }

    public void switchToEmoticonMode() {
        messageEditText.requestFocus();
    }
}

package com.cylaren.live.nim.panel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.base.BaseViewHolder;
import com.cylaren.live.R;
import com.cylaren.live.nim.im.session.ChatRoomSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of a chat session: one row "nick：text" per message of its room, oldest first.
 */
public class MessageListPanel {

    private final ChatRoomSession session;
    private final RecyclerView messageListView;
    private final List<IMMessage> items = new ArrayList<>();
    private final BaseRcvAdapter<IMMessage> adapter;

    public MessageListPanel(ChatRoomSession session, View rootView, boolean isTry) {
        this.session = session;
        messageListView = rootView.findViewById(R.id.messageListView);
        messageListView.setLayoutManager(new LinearLayoutManager(session.getActivity()));
        adapter = new BaseRcvAdapter<IMMessage>(session.getActivity(), R.layout.item_chat_room_message, items) {
            @Override
            public void convert(BaseViewHolder holder, int position, IMMessage item) {
                String nick = item instanceof ChatRoomMessage
                        ? ((ChatRoomMessage) item).getChatRoomMessageExtension().getSenderNick() : item.getFromAccount();
                holder.setText(R.id.tv_chat_message, nick + "：" + item.getContent());
            }
        };
        messageListView.setAdapter(adapter);
    }

    /**
     * Text rows only: nothing plays that a pause would stop.
     */
    public void onPause() {
    }

    public void onResume() {
        refreshMessageList();
    }

    public void onDestroy() {
        items.clear();
    }

    /**
     * The list has no state of its own to leave on back.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Adds a message of this room once: the sender hears his own message too.
     */
    public void onIncomingMessage(IMMessage message) {
        if (!session.getSessionId().equals(message.getSessionId()) || indexOf(message) >= 0) {
            return;
        }
        items.add(message);
        adapter.notifyItemInserted(items.size() - 1);
        messageListView.scrollToPosition(items.size() - 1);
    }

    /**
     * Redraws a message already in the list.
     */
    public void refreshMessage(IMMessage message) {
        int index = indexOf(message);
        if (index >= 0) {
            items.set(index, message);
            adapter.notifyItemChanged(index);
        }
    }

    public void refreshMessageList() {
        adapter.notifyDataSetChanged();
    }

    private int indexOf(IMMessage message) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUuid().equals(message.getUuid())) {
                return i;
            }
        }
        return -1;
    }
}

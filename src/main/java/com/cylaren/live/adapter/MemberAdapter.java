/*
 * Shows chat room members in a list, filling each item_member row with the member's nickname and
 * avatar image.
 */
package com.cylaren.live.adapter;

import android.content.Context;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.base.BaseViewHolder;
import com.cylaren.live.R;

import java.util.List;

public class MemberAdapter extends BaseRcvAdapter<ChatRoomMember> {


    /**
     * MemberFragment passes its own members list here, then changes that list in place and calls
     * notifyDataSetChanged.
     */
    public MemberAdapter(Context context, List datas) {
        super(context, R.layout.item_member, datas);
    }

    @Override
    public void convert(BaseViewHolder holder, int position, ChatRoomMember item) {
        holder.setText(R.id.tv_name_member,item.getNick());
        holder.setImageUrl(R.id.img_member,item.getAvatar(),true);
    }
}

package com.cylaren.live.adapter;

import android.content.Context;

import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.base.BaseViewHolder;
import com.cylaren.core.utils.TimeUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.MessageBean;

import java.util.List;

/**
 * One row per letter: content, date and an unread mark (status other than 1); in edit mode a
 * check mark that follows the letter's selected flag.
 */
public class MessageAdapter extends BaseRcvAdapter<MessageBean.LetterListBean> {

    public MessageAdapter(Context context, List<MessageBean.LetterListBean> list) {
        super(context, R.layout.item_message, list);
    }

    @Override
    public void convert(BaseViewHolder holder, int position, MessageBean.LetterListBean item) {
        holder.setVisible(R.id.iv_check, isEdit);
        holder.getView(R.id.iv_check).setSelected(item.isSelected());
        holder.setVisible(R.id.view_unread, item.getStatus() != 1);
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_time, TimeUtils.millis2String(item.getAddTime(), "yyyy.MM.dd HH:mm"));
    }
}

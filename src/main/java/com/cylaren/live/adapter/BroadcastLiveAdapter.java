/*
 * Binds each live session row with its cover, course name, session name and price, using the row
 * layout passed to the base adapter.
 */
package com.cylaren.live.adapter;

import android.content.Context;

import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.base.BaseViewHolder;
import com.cylaren.live.R;
import com.cylaren.live.bean.LiveInfoBean;
import com.cylaren.live.utils.PriceUtil;

import java.util.List;
import java.util.Locale;

public class BroadcastLiveAdapter extends BaseRcvAdapter<LiveInfoBean> {

    public BroadcastLiveAdapter(Context context, List<LiveInfoBean> mList) {
        super(context, R.layout.item_broadcast_live, mList);
    }

    @Override
    public void convert(BaseViewHolder holder, int position, LiveInfoBean item) {
        holder.setImageView(R.id.iv_cover, item.getCourseLogo() + "");
        holder.setText(R.id.tv_recmd_title, item.getCourseName());
        holder.setText(R.id.tv_chapter, item.getName());
        if (PriceUtil.isFree(item.getCurrentPrice())) {
            holder.setText(R.id.tv_recmd_price, context.getString(R.string.free));
            holder.setTextSize(R.id.tv_recmd_price, 14);
            holder.setTextColorRes(R.id.tv_recmd_price, R.color.free_green);
        } else {
            // Paid prices get two decimals in the device locale, so 9.5 becomes ￥9.50. Free rows
            // use text size 14 in green, and paid rows use 16 in red.
            holder.setText(R.id.tv_recmd_price, String.format(Locale.getDefault(), "￥%1.2f", item.getCurrentPrice()));
            holder.setTextSize(R.id.tv_recmd_price, 16);
            holder.setTextColorRes(R.id.tv_recmd_price, R.color.red);
        }
    }
}

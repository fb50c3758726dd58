/*
 * Binds a recommended course's cover, name and current price into one grid cell. The price text is
 * left to PriceUtil.showPrice, which receives the context and the cell's price view.
 */
package com.cylaren.live.adapter;

import android.content.Context;

import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.base.BaseViewHolder;
import com.cylaren.live.R;
import com.cylaren.live.bean.RecommendCourse;
import com.cylaren.live.utils.PriceUtil;

import java.util.List;

/**
 * One cell of the recommended courses grid: cover, name and price.
 */
public class RecommendAdapter extends BaseRcvAdapter<RecommendCourse.RowsBean> {

    public RecommendAdapter(Context context, List<RecommendCourse.RowsBean> list) {
        super(context, R.layout.item_recommend_course, list);
    }

    @Override
    public void convert(BaseViewHolder holder, int position, RecommendCourse.RowsBean item) {
        holder.setImageView(R.id.iv_cover, item.getLogo());
        holder.setText(R.id.tv_recmd_title, item.getCourseName());
        PriceUtil.showPrice(context, holder.getView(R.id.tv_recmd_price), item.getCurrentPrice());
    }
}

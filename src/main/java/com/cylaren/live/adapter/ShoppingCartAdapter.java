package com.cylaren.live.adapter;

import android.content.Context;
import android.view.View;

import com.cylaren.core.base.BaseRcvAdapter;
import com.cylaren.core.base.BaseViewHolder;
import com.cylaren.live.R;
import com.cylaren.live.bean.ShoppingCartBean;
import com.cylaren.live.utils.PriceUtil;

import java.util.List;

/**
 * Cart lines: logo, name, type and price; the delete button shows only when a delete listener is
 * set (the cart, not the order being submitted).
 */
public class ShoppingCartAdapter extends BaseRcvAdapter<ShoppingCartBean.ShopCartListBean> {
    private OnDeleteListener onDeleteListener;

    public ShoppingCartAdapter(Context context, List<ShoppingCartBean.ShopCartListBean> list) {
        super(context, R.layout.item_commerce_course, list);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public void convert(BaseViewHolder holder, int position, final ShoppingCartBean.ShopCartListBean item) {
        holder.setImageView(R.id.iv_course_logo, item.getLogo());
        holder.setText(R.id.tv_course_name, item.getCourseName());
        holder.setText(R.id.tv_course_type, sellTypeText(item.getSellType()));
        holder.setText(R.id.tv_course_price, PriceUtil.format(item.getCurrentPrice()));
        holder.setVisible(R.id.tv_course_delete, onDeleteListener != null);
        holder.getView(R.id.tv_course_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteListener.onDelete(item);
            }
        });
    }

    /**
     * The course type as the lists show it: LIVE 直播, COURSE 点播, PACKAGE 组合.
     */
    public static String sellTypeText(String sellType) {
        if ("LIVE".equals(sellType)) return "直播";
        if ("COURSE".equals(sellType)) return "点播";
        if ("PACKAGE".equals(sellType)) return "组合";
        return "";
    }

    public interface OnDeleteListener {
        void onDelete(ShoppingCartBean.ShopCartListBean item);
    }
}

/*
 * One banner page: createView builds its view, then onBind fills it with the data for that
 * position.
 */
package com.cylaren.live.widget.bannerview.holder;

import android.content.Context;
import android.view.View;

/**
 * MZBannerView 的一页：createView 建出页面，onBind 填入该页的数据
 */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}

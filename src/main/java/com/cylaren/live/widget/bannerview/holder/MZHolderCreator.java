package com.cylaren.live.widget.bannerview.holder;

/**
 * 为 MZBannerView 的每一页创建 ViewHolder
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}

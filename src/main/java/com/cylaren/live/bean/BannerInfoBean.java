package com.cylaren.live.bean;

/**
 * 首页轮播图.
 */
public class BannerInfoBean {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}

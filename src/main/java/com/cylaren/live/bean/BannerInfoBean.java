package com.cylaren.live.bean;

/**
 * 首页轮播图: its picture and the course it leads to.
 */
public class BannerInfoBean {
    private String imageUrl;
    private int courseId;
    private String sellType;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getSellType() {
        return sellType;
    }
}

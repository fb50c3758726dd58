/*
 * Holds one recommended course card: the course id, sell type, package type and logo, with no name
 * or price field.
 */
package com.cylaren.live.bean;

/**
 * 推荐课程卡片.
 */
public class RecmdInfoBean {
    private int courseId;
    private String sellType;
    private int packageType;
    private String logo;

    public int getCourseId() {
        return courseId;
    }

    public String getSellType() {
        return sellType;
    }

    public int getPackageType() {
        return packageType;
    }

    public String getLogo() {
        return logo;
    }
}

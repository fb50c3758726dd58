/*
 * Holds a live course card's logo, course name, name and current price, each read through a
 * getter; the price is a double, as it is in CourseList.
 */
package com.cylaren.live.bean;

/**
 * 直播课卡片.
 */
public class LiveInfoBean {
    private String courseLogo;
    private String courseName;
    private String name;
    private double currentPrice;

    public String getCourseLogo() {
        return courseLogo;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getName() {
        return name;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }
}

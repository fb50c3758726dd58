/*
 * Holds one course card with its prices, sell and package type, live start and end, and teacher
 * and subject names. CourseListRows and CollectBean each keep lists of these cards.
 */
package com.cylaren.live.bean;

/**
 * 课程卡片. Times are "yyyy-MM-dd HH:mm:ss".
 */
public class CourseList {
    private int courseId;
    private String logo;
    private String courseName;
    private double currentPrice;
    private double sourcePrice;
    private String sellType;
    private int packageType;
    /**
     * Both live times are strings, so they must be parsed before a start is checked against an
     * end; string order matches time order only while every value keeps the same fixed-width
     * pattern.
     */
    private String liveBeginTime;
    private String liveEndTime;
    private String teacherName;
    private String subjectName;

    public int getCourseId() {
        return courseId;
    }

    public String getLogo() {
        return logo;
    }

    public String getCourseName() {
        return courseName;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public double getSourcePrice() {
        return sourcePrice;
    }

    public String getSellType() {
        return sellType;
    }

    public int getPackageType() {
        return packageType;
    }

    public String getLiveBeginTime() {
        return liveBeginTime;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getSubjectName() {
        return subjectName;
    }
}

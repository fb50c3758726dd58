/*
 * Holds a course's details: identity, share link, teachers, current and source price, availability
 * flags and, depending on sellType, either the courses it includes or its chapters. Only
 * courseDescString has a setter, so it is the one field callers can fill after the object is
 * built; every other value is read-only.
 */
package com.cylaren.live.bean;

import java.util.List;

/**
 * 课程详情. sellType is PACKAGE (courseList holds the courses) or COURSE / LIVE (courseKpointList holds the chapters).
 */
public class CourseDetailBean {
    private int courseId;
    private String courseName;
    private String title;
    private String shareUrl;
    private String logo;
    private String sellType;
    /**
     * TeacherListBean here is the top-level class of this package, not the name-only nested
     * classes of CollectBean or CourseIncludeBean.
     */
    private List<TeacherListBean> teacherList;
    private int lessionNum;
    private String liveBeginTime;
    private List<CourseCatalogueBean> courseList;
    private List<CourseKpointListBean> courseKpointList;
    private String leastKpointName;
    /**
     * context is a plain String field of this bean and has nothing to do with an Android Context.
     */
    private String context;
    /**
     * Prices are doubles, so adding them can show binary rounding; for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double currentPrice;
    private double sourcePrice;
    private int isavaliable;
    private boolean relationLiveCourse;
    private String courseDescString;
    private boolean isFavorite;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTitle() {
        return title;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getLogo() {
        return logo;
    }

    public String getSellType() {
        return sellType;
    }

    public List<TeacherListBean> getTeacherList() {
        return teacherList;
    }

    public int getLessionNum() {
        return lessionNum;
    }

    public String getLiveBeginTime() {
        return liveBeginTime;
    }

    public List<CourseCatalogueBean> getCourseList() {
        return courseList;
    }

    public List<CourseKpointListBean> getCourseKpointList() {
        return courseKpointList;
    }

    public String getLeastKpointName() {
        return leastKpointName;
    }

    public String getContext() {
        return context;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public double getSourcePrice() {
        return sourcePrice;
    }

    public int getIsavaliable() {
        return isavaliable;
    }

    public boolean isRelationLiveCourse() {
        return relationLiveCourse;
    }

    public String getCourseDescString() {
        return courseDescString;
    }

    public void setCourseDescString(String courseDescString) {
        this.courseDescString = courseDescString;
    }

    public boolean isFavorite() {
        return isFavorite;
    }
}

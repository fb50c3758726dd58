/*
 * Holds one course of a package with its subject name and chapter list;
 * CourseDetailBean.getCourseList returns these, and the chapters reuse CourseKpointListBean.
 */
package com.cylaren.live.bean;

import java.util.List;

/**
 * One course of a package, with its chapters.
 */
public class CourseCatalogueBean {
    private String courseName;
    private String subjectName;
    private List<CourseKpointListBean> courseKpointList;

    public String getCourseName() {
        return courseName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public List<CourseKpointListBean> getCourseKpointList() {
        return courseKpointList;
    }
}

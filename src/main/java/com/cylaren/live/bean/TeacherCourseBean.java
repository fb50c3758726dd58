/*
 * Lists a teacher's courses, and each entry gives the id, name, logo, sell type and current price
 * needed to show and open a course.
 */
package com.cylaren.live.bean;

import java.util.List;

/**
 * 老师的课程.
 */
public class TeacherCourseBean {
    private List<TeacherCourseList> courseList;

    public List<TeacherCourseList> getCourseList() {
        return courseList;
    }

    public static class TeacherCourseList {
        private int courseId;
        private String courseName;
        private String logo;
        private String sellType;
        /**
         * A double, so format it before display rather than printing it raw.
         */
        private double currentPrice;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getLogo() {
            return logo;
        }

        public String getSellType() {
            return sellType;
        }

        public double getCurrentPrice() {
            return currentPrice;
        }
    }
}

/*
 * Holds the list of favourite courses. Each entry carries the course card data, the CourseList
 * cards it contains and the names of its teachers. Every member is a getter, so these values
 * cannot be changed through this class.
 */
package com.cylaren.live.bean;

import java.util.List;

/**
 * 我的收藏.
 */
public class CollectBean {
    private List<FavoriteListBean> favoriteList;

    public List<FavoriteListBean> getFavoriteList() {
        return favoriteList;
    }

    /**
     * A favourite course; sellType is PACKAGE, COURSE or LIVE, isavaliable 1 while on sale.
     */
    public static class FavoriteListBean {
        private int courseId;
        private String courseName;
        private String logo;
        private int lessionNum;
        private double currentPrice;
        private String sellType;
        private int packageType;
        /**
         * liveBeginTime is a long here, while CourseList and CourseDetailBean keep it as a String,
         * so it cannot be passed between them without conversion.
         */
        private long liveBeginTime;
        private List<CourseList> courseList;
        private List<TeacherListBean> teacherList;
        private int isavaliable;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getLogo() {
            return logo;
        }

        public int getLessionNum() {
            return lessionNum;
        }

        public double getCurrentPrice() {
            return currentPrice;
        }

        public String getSellType() {
            return sellType;
        }

        public int getPackageType() {
            return packageType;
        }

        public long getLiveBeginTime() {
            return liveBeginTime;
        }

        public List<CourseList> getCourseList() {
            return courseList;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public int getIsavaliable() {
            return isavaliable;
        }

        /**
         * Inside FavoriteListBean this nested class shadows the top-level TeacherListBean of the
         * package, so teacherList holds entries that carry only a name.
         */
        public static class TeacherListBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}

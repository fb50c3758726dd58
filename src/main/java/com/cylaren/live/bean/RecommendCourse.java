/*
 * Holds one page of recommended courses as rows, and each row adds a course name and current price
 * to the card fields.
 */
package com.cylaren.live.bean;

import java.util.List;

/**
 * A page of recommended courses.
 */
public class RecommendCourse {
    /**
     * Stays null unless filled at load, because no setter exists.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int courseId;
        private String sellType;
        private int packageType;
        private String logo;
        private String courseName;
        /**
         * A double, so printing it raw may show binary rounding; format it for display.
         */
        private double currentPrice;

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

        public String getCourseName() {
            return courseName;
        }

        public double getCurrentPrice() {
            return currentPrice;
        }
    }
}

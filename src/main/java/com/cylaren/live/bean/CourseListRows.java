package com.cylaren.live.bean;

import java.util.List;

/**
 * A page of course cards.
 */
public class CourseListRows {
    private List<CourseList> rows;

    public List<CourseList> getRows() {
        return rows;
    }
}

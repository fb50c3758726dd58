/*
 * Holds one row of the user's course list: the course id, name, logo and type, plus the lesson it
 * points to and that lesson's live state and start time, all read-only.
 */
package com.cylaren.live.bean;

/**
 * 我的课程 row. courseType is the sellType; liveStates as in CourseKpointListBean.
 */
public class MineList {
    private int courseId;
    private String courseType;
    private String courseName;
    private String logo;
    private int kpointId;
    private String kpointName;
    /**
     * Held as a String, so compare it with string codes, not ints.
     */
    private String liveStates;
    /**
     * Kept as text; nothing here parses it into a time.
     */
    private String liveBeginTime;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getLogo() {
        return logo;
    }

    public int getKpointId() {
        return kpointId;
    }

    public String getKpointName() {
        return kpointName;
    }

    public String getLiveStates() {
        return liveStates;
    }

    public String getLiveBeginTime() {
        return liveBeginTime;
    }
}

package com.cylaren.live.bean;

import java.util.List;

/**
 * 章节 / 课时. kpointVoList holds a chapter's lessons; liveStates 3 not begun, 4 living, 5 ended, 6 replay; free 1 is a trial lesson.
 */
public class CourseKpointListBean {
    private int kpointId;
    private String name;
    private String kpointStatus;
    private String liveStates;
    private int free;
    private List<CourseKpointListBean> kpointVoList;

    public int getKpointId() {
        return kpointId;
    }

    public String getName() {
        return name;
    }

    public String getKpointStatus() {
        return kpointStatus;
    }

    public String getLiveStates() {
        return liveStates;
    }

    public int getFree() {
        return free;
    }

    public List<CourseKpointListBean> getKpointVoList() {
        return kpointVoList;
    }
}

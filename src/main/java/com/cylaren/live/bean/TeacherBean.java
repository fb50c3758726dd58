/*
 * Nests the teacher list two levels deep, under teacherInfo and then teacherList, and both levels
 * stay null unless filled at load.
 */
package com.cylaren.live.bean;

import java.util.List;

/**
 * 老师列表.
 */
public class TeacherBean {
    private TeacherInfoBean teacherInfo;

    public TeacherInfoBean getTeacherInfo() {
        return teacherInfo;
    }

    public static class TeacherInfoBean {
        private List<TeacherListBean> teacherList;

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }
    }
}

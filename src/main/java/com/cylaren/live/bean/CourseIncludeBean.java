/*
 * Wraps one course's details as a CourseDetailBean together with its own teacher list. Within this
 * class the teacher entries carry only a name and shadow the top-level TeacherListBean.
 */
package com.cylaren.live.bean;

import java.util.List;

/**
 * 课程详情 (single course): the course and its teachers.
 */
public class CourseIncludeBean {
    private CourseDetailBean eduCourse;
    private List<EduTeacherListBean> eduTeacherList;

    public CourseDetailBean getEduCourse() {
        return eduCourse;
    }

    public List<EduTeacherListBean> getEduTeacherList() {
        return eduTeacherList;
    }

    public static class EduTeacherListBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}

/*
 * Holds the user's notes as a list, each note tying its text to a course and a lesson by name,
 * with the time it was last updated.
 */
package com.cylaren.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的笔记.
 */
public class NoteBean {
    /**
     * Stays null unless filled at load, because no setter exists.
     */
    private List<CourseNoteAllListBean> courseNoteAllList;

    public List<CourseNoteAllListBean> getCourseNoteAllList() {
        return courseNoteAllList;
    }

    /**
     * A note; select is local.
     */
    public static class CourseNoteAllListBean implements Serializable {
        /**
         * Notes are told apart by this id, not by their names or content.
         */
        private int id;
        private String courseName;
        private String kpointName;
        private String content;
        private long updateTime;
        /**
         * Defaults to false, so each note starts unselected until setSelect is called; only the
         * inner note is Serializable, not the outer NoteBean.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getKpointName() {
            return kpointName;
        }

        public String getContent() {
            return content;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

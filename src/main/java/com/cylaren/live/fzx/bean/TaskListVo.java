/*
 * Gson reply of task/list: the status plus one page of task entries.
 */
package com.cylaren.live.fzx.bean;

import com.cylaren.live.fzx.api.module.StatusVo;
import java.util.List;

/**
 * A page of 辅助线 tasks.
 */
public class TaskListVo extends StatusVo {
    /**
     * data is null when the reply has no data field.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A task; status 2 is the filter of the task list.
     */
    public static class DataBean {
        private String lessonTaskId;
        private String lessonTaskStudentId;
        private String name;
        /**
         * status is a plain int compared by number, with 2 being the value the list filters on.
         */
        private int status;

        public String getLessonTaskId() {
            return lessonTaskId;
        }

        public String getLessonTaskStudentId() {
            return lessonTaskStudentId;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }
    }
}

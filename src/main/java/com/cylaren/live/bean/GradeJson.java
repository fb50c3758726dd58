/*
 * Holds a school section with its id, name and grade list. Each grade has an id, a name and a
 * checked flag, and checked is the only value with a setter.
 */
package com.cylaren.live.bean;

import java.util.List;

/**
 * 学段 and its grades, from assets/grade.json.
 */
public class GradeJson {
    private String sectionId;
    private String sectionName;
    private List<ChildListBean> childList;

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public List<ChildListBean> getChildList() {
        return childList;
    }

    public static class ChildListBean {
        private String gradeId;
        private String gradeName;
        /**
         * checked is false by default, like any boolean field, until the parsed data or setChecked
         * sets it.
         */
        private boolean checked;

        public String getGradeId() {
            return gradeId;
        }

        public String getGradeName() {
            return gradeName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}

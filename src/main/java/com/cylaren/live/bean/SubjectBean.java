/*
 * Pairs a subject id with its name; the course list sends the id as a filter and shows the name.
 */
package com.cylaren.live.bean;

/**
 * 科目.
 */
public class SubjectBean {
    private int subjectId;
    private String subjectName;

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }
}

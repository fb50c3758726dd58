/*
 * Gathers, for one lesson, the ids and names of its course, teacher, subject and level, plus a
 * grade id, all read-only, for writing a play log.
 */
package com.cylaren.live.bean;

/**
 * 播放日志所需的课时信息.
 */
public class PlayLogInfoBean {
    private int kpointId;
    private String kpointName;
    private int courseId;
    private String courseName;
    private int teacherId;
    private String teacherName;
    private int subjectId;
    private String subjectName;
    /**
     * The grade has only an id here and no name field.
     */
    private int gradeId;
    private int levelId;
    private String levelName;

    public int getKpointId() {
        return kpointId;
    }

    public String getKpointName() {
        return kpointName;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getGradeId() {
        return gradeId;
    }

    public int getLevelId() {
        return levelId;
    }

    public String getLevelName() {
        return levelName;
    }
}

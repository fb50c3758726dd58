package com.cylaren.live.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 课程资料: a course file and its download, kept in the local database (table COURSE_FILE_BEAN).
 * downloadState: 0 not downloaded, 1 downloading, 3 downloaded, 5 cancel asked.
 */
@Entity
public class CourseFileBean {
    @Id
    private Long id;
    private String srcFileName;
    private String filePath;
    private float progress;
    private int downloadState;

    @Generated
    public CourseFileBean(Long id, String srcFileName, String filePath, float progress, int downloadState) {
        this.id = id;
        this.srcFileName = srcFileName;
        this.filePath = filePath;
        this.progress = progress;
        this.downloadState = downloadState;
    }

    @Generated
    public CourseFileBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSrcFileName() {
        return this.srcFileName;
    }

    public void setSrcFileName(String srcFileName) {
        this.srcFileName = srcFileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public int getDownloadState() {
        return this.downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }
}

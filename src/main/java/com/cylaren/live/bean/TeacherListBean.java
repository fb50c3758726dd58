/*
 * Holds one teacher's id, name, picture path, education and career text, all read-only.
 */
package com.cylaren.live.bean;

import java.io.Serializable;

/**
 * 老师. Handed to TeacherInfoActivity as an Intent extra.
 */
public class TeacherListBean implements Serializable {
    /**
     * Every field is an int or a String, so the class stays serializable as declared.
     */
    private int id;
    private String name;
    private String picPath;
    private String education;
    private String career;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getEducation() {
        return education;
    }

    public String getCareer() {
        return career;
    }
}

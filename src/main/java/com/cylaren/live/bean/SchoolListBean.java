/*
 * Wraps the school list, whose entries hold no fields.
 */
package com.cylaren.live.bean;

import java.util.List;

/**
 * 学校列表.
 */
public class SchoolListBean {
    private List<SchoolBean> schoolList;

    public List<SchoolBean> getSchoolList() {
        return schoolList;
    }
}

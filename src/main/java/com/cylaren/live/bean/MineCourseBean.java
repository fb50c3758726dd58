package com.cylaren.live.bean;

/**
 * 我的课程 (old list).
 */
public class MineCourseBean {
}

/*
 * Holds the logged-in user's id, token, names, avatar and chosen section and grade; account is the
 * only field a caller can replace.
 */
package com.cylaren.live.bean;

/**
 * 登录用户. subjectId and grade are 0 until a section and grade are chosen.
 */
public class UserBean {
    private int userId;
    private String token;
    private String userName;
    private String account;
    private String picImg;
    private int subjectId;
    private int grade;
    private String gradeName;

    public int getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getAccount() {
        return account;
    }

    /**
     * The only setter in the class.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public String getPicImg() {
        return picImg;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public int getGrade() {
        return grade;
    }

    public String getGradeName() {
        // Carries the grade's display name alongside the numeric grade.
        return gradeName;
    }
}

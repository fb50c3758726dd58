/*
 * Holds a message list as one list of letters, each read through getters; only a letter's status
 * and selection can be changed in place after it is loaded.
 */
package com.cylaren.live.bean;

import java.util.List;

/**
 * 消息列表.
 */
public class MessageBean {
    /**
     * Stays null unless filled when the reply is loaded, because nothing in this class assigns it,
     * so check it before iterating.
     */
    private List<LetterListBean> letterList;

    public List<LetterListBean> getLetterList() {
        return letterList;
    }

    /**
     * type 1 system, 2 site letter, 5 course, 6 coupon expiry; status 1 read; selected is local.
     */
    public static class LetterListBean {
        private int id;
        private int type;
        private int status;
        private String content;
        private long addTime;
        private boolean selected;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Lets a caller mark a letter read locally without fetching the list again.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getContent() {
            return content;
        }

        public long getAddTime() {
            return addTime;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Starts false for every letter and is never part of the loaded data.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

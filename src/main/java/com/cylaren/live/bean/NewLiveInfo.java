/*
 * Carries what entering a live room needs: the room id, a sign string and the user's display
 * details, all read-only through getters.
 */
package com.cylaren.live.bean;

/**
 * 进入直播间的参数.
 */
public class NewLiveInfo {
    private String room_id;
    private String sign;
    private UserInfoBean user_info;

    public String getRoom_id() {
        return room_id;
    }

    public String getSign() {
        return sign;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    /**
     * Gives the name, avatar and number of the user as shown in the room.
     */
    public static class UserInfoBean {
        private String userName;
        private String userAvatar;
        /**
         * An int, so a number above Integer.MAX_VALUE cannot be held.
         */
        private int userNumber;

        public String getUserName() {
            return userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public int getUserNumber() {
            return userNumber;
        }
    }
}

/*
 * Holds course constants: bit flags for extra course state with helpers that each test one flag,
 * integer course types, and live status strings. The status helpers turn server status codes into
 * button labels and test a status for particular states.
 */
package com.cylaren.live.manager.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CourseCons {

  /**
   * 课程的额外属性
   */
  public static final class State {

    public static int DEFAULT = 0;

    /**
     * Each flag takes its own bit, so flags combine with |. IS_PURCHASE is 1, IS_FREE is 2 and
     * IS_LIVE is 4.
     */
    public static int IS_FREE = 1 << 1;
    public static int IS_LIVE = 1 << 2;
    public static int IS_PURCHASE = 1 << 0;

    /**
     * A flag counts as set only when its bit is on. For state 6 (IS_FREE | IS_LIVE), isFree and
     * isLive return true and isPurchase returns false. DEFAULT, which is 0, passes none of the
     * three tests.
     */
    public static boolean isFree(int state) {
      return (state & IS_FREE) == IS_FREE;
    }

    public static boolean isLive(int state) {
      return (state & IS_LIVE) == IS_LIVE;
    }

    public static boolean isPurchase(int state) {
      return (state & IS_PURCHASE) == IS_PURCHASE;
    }
  }

  /**
   * 课程类型
   */

  public static class Type {
    public static final int ALL = 0;
    public static final int LIVING = 1;
    public static final int VIDEO = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface CourseType {
    }
  }

  /**
   * 直播状态
   */
  public static final class LiveStatus {
    public static final String LIVE_NOTBEGIN = "未开始";
    public static final String LIVE_LIVING = "观看直播";
    public static final String LIVE_FINISHED = "已结束";
    public static final String LIVE_REPLAY = "查看回放";
    public static final String INVALID = "已过期";
    public static final String LIVE_NOTBEGIN_NEW = "3";
    public static final String LIVE_LIVING_NEW = "4";
    public static final String LIVE_FINISHED_NEW = "5";
    public static final String LIVE_REPLAY_NEW = "6";
    public static final String Status_Chs_REST = "休息中";
    public static final String Status_LIVING = "LIVING";
    public static final String VIDEO_STUDY = "立即学习";


    /**
     * Maps a status to a label. The codes "3" to "6" and VIDEO_STUDY each get their own label, and
     * anything else, null included, gets the fallback label at the end. Codes "3" and "5" reuse
     * existing constants, while "4" and "6" return their own literals.
     */
    public static String upStatus(String status) {
      if (LIVE_NOTBEGIN_NEW.equalsIgnoreCase(status)) {
        return LIVE_NOTBEGIN;
      }else if (LIVE_LIVING_NEW.equalsIgnoreCase(status)) {
        return "进入直播";
      }else if (LIVE_FINISHED_NEW.equalsIgnoreCase(status)) {
        return LIVE_FINISHED;
      }else if (LIVE_REPLAY_NEW.equalsIgnoreCase(status)) {
        return "观看回放";
      }else if (VIDEO_STUDY.equalsIgnoreCase(status)) {
        return "开始学习";
      }
      return "敬请期待";
    }

    /**
     * 是否可以直播
     */
    public static boolean isLiving(String status) {
      // isLiving and isEnded test the numeric _NEW codes, while isRest and isInvalid test the
      // label constants, so the caller must pass the matching form. A null status makes each of
      // them return false.
      return LIVE_LIVING_NEW.equalsIgnoreCase(status);
    }

    /**
     * 是否休息中
     */
    public static boolean isRest(String status) {
      return Status_Chs_REST.equalsIgnoreCase(status);
    }

    /**
     * 是否已结束
     */
    public static boolean isEnded(String status) {
      return LIVE_FINISHED_NEW.equalsIgnoreCase(status);
    }

    /**
     * 是否已过期
     */
    public static boolean isInvalid(String status) {
      return INVALID.equalsIgnoreCase(status);
    }
  }


}

/*
 * Gathers request and result codes for permission requests, album and camera picks, and screen
 * results. The class is final with a private constructor, so it is never instantiated.
 */
package com.cylaren.live.manager.constant;

public final class IntentCons {
  public static final int BASIC_PERMISSION_REQUEST_CODE = 0x6E;
  public static final int REQ_CODE_ALBUM = 0x3E8;
  public static final int REQ_CODE_ALBUM_MSG = 0x3EA;
  public static final int REQ_CODE_CAMERA = 0x3E9;
  public static final int REQ_CODE_CAMERA_MSG = 0x3EB;
  public static final int RESULT_COURSEDETAIL_CODE = 0x2;

  /**
   * 结束
   */
  public static final int RESULT_FINISH = 0x1;
  public static final int RESULT_OK = -1;

  private IntentCons() {
  }
}

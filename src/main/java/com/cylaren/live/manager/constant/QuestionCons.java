/*
 * Gives the three question types as ints: SINGLE choice is 0, MULTIPLE choice is 1 and JUDGE is 2,
 * alongside a source-only annotation.
 */
package com.cylaren.live.manager.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QuestionCons {

  public static class Type {
    public static final int SINGLE = 0;//单选
    public static final int MULTIPLE = 1;//多选
    public static final int JUDGE = 2;//判断
    @Retention(RetentionPolicy.SOURCE)
    public @interface QuestionType {
    }
  }
}

/*
 * Gson reply of answer/statisticList. StatisticsActivity shows each entry as one row with its
 * question number and score.
 */
package com.cylaren.live.fzx.bean;

import com.cylaren.live.fzx.api.module.StatusVo;
import java.util.List;

/**
 * Per-question results of a task.
 */
public class StatisticsListVo extends StatusVo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int questionNo;
        private int score;
        /**
         * right chooses both the right/wrong text and its colour in that row.
         */
        private boolean right;

        public int getQuestionNo() {
            return questionNo;
        }

        public int getScore() {
            return score;
        }

        public boolean isRight() {
            return right;
        }
    }
}

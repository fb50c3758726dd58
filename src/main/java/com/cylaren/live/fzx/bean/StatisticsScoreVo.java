/*
 * Gson reply of answer/statisticScore. StatisticsActivity uses totalScore as the half ring's
 * maximum and score as its progress, and shows the rank plus the four counts in the legend.
 */
package com.cylaren.live.fzx.bean;

import com.cylaren.live.fzx.api.module.StatusVo;

/**
 * Score of a task.
 */
public class StatisticsScoreVo extends StatusVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The int fields read as 0 when the reply omits them.
     */
    public static class DataBean {
        private int score;
        private int totalScore;
        private int rank;
        private int rightNum;
        private int wrongNum;
        private int halfNum;
        private int noAnswerNum;

        public int getScore() {
            return score;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public int getRank() {
            return rank;
        }

        public int getRightNum() {
            return rightNum;
        }

        public int getWrongNum() {
            return wrongNum;
        }

        public int getHalfNum() {
            return halfNum;
        }

        public int getNoAnswerNum() {
            return noAnswerNum;
        }
    }
}

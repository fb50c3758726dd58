/*
 * Holds an answer card: a flag for whether it has been answered, the total points, and one
 * DetailBean per question with its number, points, the options given and the correct options. The
 * only setters are for isAnswer, totalPoint, detail and a question's isCorrect, so these are the
 * only values callers can change after the card is built.
 */
package com.cylaren.live.bean;

import java.util.List;

/**
 * 答题卡: the questions of an answer card with the answers given.
 */
public class AnswerCardBean {
    private boolean isAnswer;
    private int totalPoint;
    private List<DetailBean> detail;

    public boolean isIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(boolean isAnswer) {
        this.isAnswer = isAnswer;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * One question: subject is "single", "multi" or "judge"; respondence holds the chosen options.
     */
    public static class DetailBean {
        private String subject;
        private int num;
        /**
         * A question's point is a String, while the card's totalPoint is an int, so they must be
         * converted before they can be added.
         */
        private String point;
        private boolean isCorrect;
        /**
         * Given and correct options are integer lists, so a multi question can hold several;
         * answerNum is kept as a separate int.
         */
        private List<Integer> respondence;
        private int answerNum;
        private List<Integer> correctAnswer;

        public String getSubject() {
            return subject;
        }

        public int getNum() {
            return num;
        }

        public String getPoint() {
            return point;
        }

        public boolean isIsCorrect() {
            return isCorrect;
        }

        public void setIsCorrect(boolean isCorrect) {
            this.isCorrect = isCorrect;
        }

        public List<Integer> getRespondence() {
            return respondence;
        }

        public int getAnswerNum() {
            return answerNum;
        }

        public List<Integer> getCorrectAnswer() {
            return correctAnswer;
        }
    }
}

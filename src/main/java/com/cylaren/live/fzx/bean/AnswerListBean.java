package com.cylaren.live.fzx.bean;

import java.util.List;

/**
 * Questions of an exam.
 */
public class AnswerListBean {

    /**
     * examText is the question as JSON, parsed into examBean; template 16 holds child questions in examList.
     */
    public static class AnswerDataBean {
        private int type;
        private String examText;
        private ExamTextBean examBean;
        private int examTemplateId;
        private List<AnswerDataBean> examList;

        public int getType() {
            return type;
        }

        public String getExamText() {
            return examText;
        }

        public ExamTextBean getExamBean() {
            return examBean;
        }

        public void setExamBean(ExamTextBean examBean) {
            this.examBean = examBean;
        }

        public int getExamTemplateId() {
            return examTemplateId;
        }

        public List<AnswerDataBean> getExamList() {
            return examList;
        }
    }

    public static class ExamTextBean {
    }
}

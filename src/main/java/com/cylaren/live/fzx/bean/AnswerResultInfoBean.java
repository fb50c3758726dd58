/*
 * Gson reply of answer/examInfo: the status plus data, whose examAnswerList reuses the
 * AnswerDataBean question type. data is null if the reply lacks it.
 */
package com.cylaren.live.fzx.bean;

import com.cylaren.live.fzx.api.module.StatusVo;
import java.util.List;

/**
 * An answered exam.
 */
public class AnswerResultInfoBean extends StatusVo {
    private AnswerResultDataBean data;

    public AnswerResultDataBean getData() {
        return data;
    }

    public static class AnswerResultDataBean {
        private List<AnswerListBean.AnswerDataBean> examAnswerList;

        public List<AnswerListBean.AnswerDataBean> getExamAnswerList() {
            return examAnswerList;
        }
    }
}

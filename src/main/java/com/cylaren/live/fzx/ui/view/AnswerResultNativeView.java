/*
 * Callbacks the answer-result screen receives: the loaded exam data, or a failure message.
 */
package com.cylaren.live.fzx.ui.view;

import com.cylaren.live.fzx.bean.AnswerResultInfoBean;

public interface AnswerResultNativeView {
    void loadExamInfoSuccess(AnswerResultInfoBean.AnswerResultDataBean data);

    void loadExamInfoFailed(String msg);
}

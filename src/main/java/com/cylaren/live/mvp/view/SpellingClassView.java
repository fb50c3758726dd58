/*
 * Callbacks delivering a SubjectBean list when subjects load, or a failure message.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.SubjectBean;

import java.util.List;

public interface SpellingClassView extends BaseView {

    void onSubjectSuccess(List<SubjectBean> subjectBeanList);

    void onSubjectFailed(String msg);
}

/*
 * Callbacks for a school picker. They deliver a school list, an empty result or a load error, and
 * then the result of updating the account.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.SchoolBean;
import com.cylaren.live.bean.UserBean;

import java.util.List;

public interface ChooseSchoolView extends BaseView {
    void getSchoolSuccess(List<SchoolBean> schoolBeans);

    void getSchoolEmpty();

    void getSchoolFailure(String msg);

    void updateAccountSuccess(UserBean userBean);

    void updateAccountFailure(String msg);
}

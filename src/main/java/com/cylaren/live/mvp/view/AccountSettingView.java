/*
 * Callbacks a presenter uses to report photo change results, account completion results and an
 * empty grade list to a settings screen.
 */
package com.cylaren.live.mvp.view;

import com.cylaren.core.base.BaseView;
import com.cylaren.live.bean.UserBean;

public interface AccountSettingView extends BaseView {
    void changePhotoError(String msg);

    void changePhotoSuccess(String url);

    void perfectAccountSuccess(UserBean userBean);

    void perfectAccountFailure(String msg);

    void onGradeEmpty();

}

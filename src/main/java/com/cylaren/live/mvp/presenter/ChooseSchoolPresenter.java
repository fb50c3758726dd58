/*
 * Loads the school list for the chooser and saves the picked value to the user profile.
 * querySchool sends the view one of three outcomes: empty, a list, or an error message.
 * updateAccount wraps a single key and value into a JSON object, posts it to the profile endpoint
 * and returns the updated user to the view.
 */
package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.SchoolListBean;
import com.cylaren.live.bean.UserBean;
import com.cylaren.live.mvp.view.ChooseSchoolView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.AccountService;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.network.api.ResponseFunc;
import com.cylaren.live.network.api.ResponseNewFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 选择学校
 */

public class ChooseSchoolPresenter extends BasePresenter<ChooseSchoolView> {

  public void querySchool() {
    addSubscribe(RestApi.getInstance().create(AccountService.class)
        .querySchool()
        .compose(TransformUtils.defaultSchedulers())
        .map(new ResponseFunc<SchoolListBean>())
        .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<SchoolListBean>() {
          @Override
          public void onNext(SchoolListBean schoolListBean) {
            // A null bean and an empty list both go to getSchoolEmpty. The null check comes first,
            // so getSchoolList is never called on a null bean.
            if (schoolListBean == null || schoolListBean.getSchoolList().isEmpty()) {
              getView().getSchoolEmpty();
            } else {
              getView().getSchoolSuccess(schoolListBean.getSchoolList());

            }
          }

          @Override
          public void onFail(Throwable e) {
            String errorStr = mActivity.getString(R.string.request_failure_try_again);
            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
              errorStr = e.getMessage();
            }
            getView().getSchoolFailure(errorStr);
          }
        }, mActivity, true))
    );

  }

  /**
   * A new map is built on each call, so only the given key is sent. For key schoolId and value 12,
   * the body is {"schoolId":"12"}.
   */
  public void updateAccount(String key, String value) {
    Gson gson = new Gson();
    Map<String, String> params = new HashMap<>();
    params.put(key, value);
    String strEntity = gson.toJson(params);
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
    // Uses the same createNew and ResponseNewFunc pairing, and the same getChangeInfo call, as
    // perfectAccount in the account settings presenter.
    addSubscribe(RestApi.getInstance().createNew(CourseService.class)
        .getChangeInfo(body)
        .compose(TransformUtils.defaultSchedulers())
        .map(new ResponseNewFunc<UserBean>())
        .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<UserBean>() {
          @Override
          public void onNext(UserBean userBean) {
            getView().updateAccountSuccess(userBean);
          }

          @Override
          public void onFail(Throwable e) {
            String errorStr = mActivity.getString(R.string.request_failure_try_again);
            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
              errorStr = e.getMessage();
            }
            getView().updateAccountFailure(errorStr);
          }
        }, mActivity, true))
    );
  }
}

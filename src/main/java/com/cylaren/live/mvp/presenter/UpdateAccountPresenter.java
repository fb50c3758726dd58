/*
 * Changes a single account attribute by posting it to CourseService.getChangeInfo, and passes the
 * updated UserBean, or an error text, to UpdateAccountView.
 */
package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.UserBean;
import com.cylaren.live.mvp.view.UpdateAccountView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.network.api.ResponseNewFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UpdateAccountPresenter extends BasePresenter<UpdateAccountView> {

    public void updateAccount(String attr,String value){

        // The attribute name becomes the JSON key, so updateAccount("grade","7") posts
        // {"grade":"7"}, and one call sends exactly one field.
        Map<String, String> map = new HashMap<>();
        map.put(attr, value);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscribe(RestApi.getInstance().createNew(CourseService.class)
                .getChangeInfo(body)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseNewFunc<UserBean>())
                .subscribe(new MProgressSubscriber<UserBean>(new SubscriberOnNextListener<UserBean>() {
                    @Override
                    public void onNext(UserBean userbean) {
                        // SelectSubjectPresenter calls the same endpoint and saves the result, but
                        // nothing is saved to SPManager here; storing the returned user is left to
                        // the view.
                        getView().updateAccountSuccess(userbean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The resource retry text stands unless the exception exists and has a
                        // non-empty message.
                        String error = mActivity.getString(R.string.request_failure_try_again);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            error = e.getMessage();
                        }
                        getView().updateAccountFailure(error);
                    }
                }, mActivity,true)));
    }
}

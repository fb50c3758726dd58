/*
 * Fetches the subject list for the stored section and hands it to SpellingClassView, or hands it
 * an error text on failure.
 */
package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.SubjectBean;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.mvp.view.SpellingClassView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.network.api.ResponseNewFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SpellingClassPresenter extends BasePresenter<SpellingClassView> {


    public void getSubject() {

        // The section id comes from SPManager rather than from a parameter and is sent as a
        // string, so a stored id of 3 posts {"classId":"3"}.
        String classId = String.valueOf(SPManager.getSectionId());

        Map<String, String> map = new HashMap<>();
        map.put("classId", classId);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // createNew with ResponseNewFunc unwraps the reply into a List<SubjectBean>, which is
        // handed to the view as received, with no null or empty check.
        addSubscribe(RestApi.getInstance().createNew(CourseService.class)
                .getSubjectSpell(body)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseNewFunc<List<SubjectBean>>())
                .subscribe(new MProgressSubscriber(new SubscriberOnNextListener<List<SubjectBean>>() {
                    @Override
                    public void onNext(List<SubjectBean> subjectBeanList) {
                        getView().onSubjectSuccess(subjectBeanList);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The fallback resource text is replaced only by a non-empty message from
                        // a non-null exception.
                        String error = mActivity.getString(R.string.request_failure_try_again);
                        if(e != null && !TextUtils.isEmpty(e.getMessage())) {
                            error = e.getMessage();
                        }
                        getView().onSubjectFailed(error);
                    }
                }, mActivity, false)));
    }
}

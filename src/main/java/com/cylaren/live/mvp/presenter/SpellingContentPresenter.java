/*
 * Posts caller-built filter parameters for the class course list to CourseService and passes the
 * returned rows to SpellingContentView.
 */
package com.cylaren.live.mvp.presenter;

import com.google.gson.Gson;
import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.live.bean.CourseListRows;
import com.cylaren.live.mvp.view.SpellingContentView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.network.api.ResponseNewSchoolFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SpellingContentPresenter extends BasePresenter<SpellingContentView> {


    //获取拼班课程列表
    public void getCourse(Map<String, String> map){

        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The reply is unwrapped with ResponseNewSchoolFunc into a CourseListRows, whose rows are
        // what the view receives.
        addSubscribe(RestApi.getInstance().createNew(CourseService.class)
                .getCourseSelection(body)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseNewSchoolFunc<CourseListRows>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<CourseListRows>() {
                    @Override
                    public void onNext(CourseListRows courseBeanRows) {
                        // A null result is ignored: the view receives neither data nor an error,
                        // so it must not wait for a callback in that case.
                        if (courseBeanRows != null) {
                            getView().getDataCourse(courseBeanRows.getRows());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The message is used as it is, without the resource fallback;
                        // concatenating "" turns a null message into the text "null".
                        getView().onFailed(e.getMessage() + "");
                    }
                }, mActivity, false)));

    }
}

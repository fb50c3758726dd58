/*
 * Fetches one page of recommended courses and hands the rows to the RecommendCourseView.
 * getCourseList puts index and size into a JSON body and posts it through
 * CourseService.getRecommend. It passes the stream through TransformUtils' default schedulers and
 * ResponseNewFunc, then subscribes with an MProgressSubscriber registered through addSubscribe.
 * onNext forwards the row list and onFail forwards the error message.
 */
package com.cylaren.live.mvp.presenter;

import com.google.gson.Gson;
import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.live.bean.RecommendCourse;
import com.cylaren.live.mvp.view.RecommendCourseView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.network.api.ResponseNewFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RecommendCoursePresenter extends BasePresenter<RecommendCourseView> {

    public void getCourseList(int index, int size) {
        // Both values go out as strings; index 2 and size 20 give the JSON fields index "2" and
        // size "20", in the order the HashMap yields them.
        Map<String, String> maps = new HashMap<>();
        maps.put("size", String.valueOf(size));
        maps.put("index", String.valueOf(index));
        String json = new Gson().toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // A CourseService is created for the fixed base address on every call before the request
        // is made.
        addSubscribe(RestApi.getInstance().create("http://courses.example:81/",
                CourseService.class)
                .getRecommend(body)
                .compose(TransformUtils.<RecommendCourse>defaultSchedulers())
                .map(new ResponseNewFunc<RecommendCourse>())
                .subscribe(new MProgressSubscriber(new SubscriberOnNextListener<RecommendCourse>() {

                    @Override
                    public void onNext(RecommendCourse recommendCourse) {
                        // Only a non-null reply with a non-null row list is forwarded; an empty
                        // list still goes through, and the view then treats it as the last page.
                        if (recommendCourse != null && recommendCourse.getRows() != null) {
                            getView().getRecommendCourse(recommendCourse.getRows());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Only the message is passed on, which may be null for exceptions that
                        // carry none.
                        getView().getRecommendFail(e.getMessage());
                    }
                }, mActivity, false)));
    }

}

/*
 * Loads the home screen's recommended courses and banner list and hands them to HomeView. Both
 * methods post a JSON body through the createNew CourseService and unwrap the response with
 * ResponseNewSchoolFunc. They report errors through the shared getDataFailure callback, so the
 * view receives the same failure call from either request.
 */
package com.cylaren.live.mvp.presenter;

import com.google.gson.Gson;
import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.live.bean.BannerInfoBean;
import com.cylaren.live.bean.CourseListRows;
import com.cylaren.live.mvp.view.HomeView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.network.api.ResponseNewSchoolFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomePresenter extends BasePresenter<HomeView> {

    //获取推荐课程
    public void getCourse(Map<String, String> map) {
        // The caller's map is sent unchanged as the JSON body.
        String content = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);

        addSubscribe(RestApi.getInstance().createNew(CourseService.class).getRecommendCourse(body)
                .compose(TransformUtils.<CourseListRows>defaultSchedulers())
                .map(new ResponseNewSchoolFunc<CourseListRows>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<CourseListRows>() {
                    @Override
                    public void onNext(CourseListRows data) {
                        // A null result skips the view; an empty rows list is still passed on.
                        if (data != null) {
                            getView().getDataCourse(data.getRows());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Prefixing an empty string turns a null message into the text null.
                        getView().getDataFailure("" + e.getMessage());
                    }
                }, mActivity, false)));
    }

    public void getBanner() {
        Map<String, String> map = new HashMap<>();
        // The banner request always sends the fixed typeId value "1" as a string.
        map.put("typeId", "1");
        String content = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        addSubscribe(RestApi.getInstance().createNew(CourseService.class).getBanner(body)
                .compose(TransformUtils.<List<BannerInfoBean>>defaultSchedulers())
                .map(new ResponseNewSchoolFunc<List<BannerInfoBean>>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<List<BannerInfoBean>>() {
                    @Override
                    public void onNext(List<BannerInfoBean> bannerInfoBeans) {
                        // A null or empty banner list leaves the view uncalled.
                        if (bannerInfoBeans != null && bannerInfoBeans.size() > 0) {
                            getView().getBannerData(bannerInfoBeans);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A banner failure uses the same callback as a course failure, with the
                        // same null-to-text handling.
                        getView().getDataFailure("" + e.getMessage());

                    }
                }, mActivity, false)));
    }
}

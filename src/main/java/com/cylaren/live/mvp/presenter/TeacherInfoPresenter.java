/*
 * Requests a teacher's course list from AccountService by teacher id and reports it, or an error
 * text, to TeacherInfoView.
 */
package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;

import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.TeacherCourseBean;
import com.cylaren.live.mvp.view.TeacherInfoView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.AccountService;
import com.cylaren.live.network.api.ResponseFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

public class TeacherInfoPresenter extends BasePresenter<TeacherInfoView> {

    public void getTeacherInfo(String id) {
        // The id is passed through with two fixed numeric arguments, 1000 and 1; the method has no
        // paging parameter of its own.
        addSubscribe(RestApi.getInstance().create(AccountService.class)
                .getTeacherCourse(id,1000,1)
                .compose(TransformUtils.<TeacherCourseBean>defaultSchedulers())
                .map(new ResponseFunc<TeacherCourseBean>())
                .subscribe(new MProgressSubscriber<TeacherCourseBean>(new SubscriberOnNextListener<TeacherCourseBean>() {
                    @Override
                    public void onNext(TeacherCourseBean teacherCourseBean) {
                        // A missing bean or a missing course list still calls success, with null,
                        // so the view sees one callback either way and must accept null.
                        if(teacherCourseBean != null && teacherCourseBean.getCourseList() != null) {
                            getView().success(teacherCourseBean.getCourseList());
                        }else {
                            getView().success(null);
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The resource text is used unless the exception carries a non-empty
                        // message.
                        String error = mActivity.getString(R.string.request_failure_try_again);
                        if(e != null && !TextUtils.isEmpty(e.getMessage())) {
                            error = e.getMessage();
                        }
                        getView().onError(error);
                    }
                }, mActivity, false)));
    }
}

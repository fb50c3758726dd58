/*
 * Searches teachers by name one page at a time through AccountService and hands the found list, or
 * an error text, to TeacherListView.
 */
package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;

import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.TeacherBean;
import com.cylaren.live.mvp.view.TeacherListView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.AccountService;
import com.cylaren.live.network.api.ResponseFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import java.util.List;

public class TeacherListPresenter extends BasePresenter<TeacherListView> {

    public void getTeacherList(String teacherName,int page) {
        // The page number comes from the caller while the other count argument is fixed at 10, so
        // moving between pages is up to the caller.
        addSubscribe(RestApi.getInstance().create(AccountService.class)
                .queryTeachers(teacherName,10,page)
                .compose(TransformUtils.<TeacherBean>defaultSchedulers())
                .map(new ResponseFunc<TeacherBean>())
                .subscribe(new MProgressSubscriber<TeacherBean>(new SubscriberOnNextListener<TeacherBean>() {
                    @Override
                    public void onNext(TeacherBean teacherBean) {
                        // The list stays null when the bean or its teacher info is missing, and
                        // the view still gets getTeacherListSuccess, so it has to handle null as
                        // well as an empty list.
                        List teacherList = null;
                        if(teacherBean != null && teacherBean.getTeacherInfo() != null) {
                            teacherList = teacherBean.getTeacherInfo().getTeacherList();
                        }
                        getView().getTeacherListSuccess(teacherList);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The fallback text comes from resources unless a non-empty exception
                        // message is available.
                        String error = mActivity.getString(R.string.request_failure_try_again);
                        if(e != null && !TextUtils.isEmpty(e.getMessage())) {
                            error = e.getMessage();
                        }
                        getView().onError(error);
                    }
                }, mActivity,true)));
    }
}

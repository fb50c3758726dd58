/*
 * Supports the subject and grade selection screen. It loads the grade tree from the bundled
 * grade.json asset, binds each grade entry into a recycler row and posts the chosen subject and
 * grade to CourseService. On success the returned UserBean is written into SPManager before
 * SelectSubjectView is told, and on failure the view receives an error text.
 */
package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.core.utils.LogUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.GradeJson;
import com.cylaren.live.bean.UserBean;
import com.cylaren.live.fzx.ui.adapter.y_recycleradapter.GeneralRecyclerViewHolder;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.mvp.view.SelectSubjectView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.network.api.ResponseNewFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SelectSubjectPresenter extends BasePresenter<SelectSubjectView> {

    public List<GradeJson> getGrade() {

        try {
            // The whole file is read into one buffer sized by available(). An empty asset makes
            // read return 0, which skips parsing and falls through to the empty list.
            InputStream inGrade = mActivity.getResources().getAssets().open("grade.json");
            byte[] buffer = new byte[inGrade.available()];
            int result = inGrade.read(buffer);
            inGrade.close();
            if (result != 0) {
                String json = new String(buffer, "utf-8");
                return new Gson().fromJson(json, new TypeToken<List<GradeJson>>() {
                }.getType());
            }
        } catch (Exception e) {
            // Any I/O or parse error is logged, and the method still returns an empty, non-null
            // list, so callers need no null check.
            LogUtils.e(e);
        }

        return new ArrayList<>();
    }

    public void bindHolder(GeneralRecyclerViewHolder holder, GradeJson.ChildListBean childListBean) {
        holder.setText(R.id.tv, childListBean.getGradeName());
        // The enabled state mirrors the checked flag, so a checked grade shows as enabled and
        // every other one as disabled.
        if (childListBean.isChecked()) {
            holder.getChildView(R.id.tv).setEnabled(true);
        } else {
            holder.getChildView(R.id.tv).setEnabled(false);
        }
    }

    public void setSubAndGrade(Map<String, String> map){

        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addSubscribe(RestApi.getInstance().createNew(CourseService.class)
                .getChangeInfo(body)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseNewFunc<UserBean>())
                .subscribe(new MProgressSubscriber<UserBean>(new SubscriberOnNextListener<UserBean>() {
                    @Override
                    public void onNext(UserBean userBean) {
                        //保存当前登录用户的信息
                        SPManager.saveUser(userBean);
                        //保存所选学科
                        SPManager.saveSection(userBean.getSubjectId(), "");
                        // The grade id and name are both stored, while the section is saved with
                        // an empty name. All three saves happen before setSuccess, so the view's
                        // handler runs after the stored values are updated.
                        SPManager.saveGrade(userBean.getGrade(),userBean.getGradeName());
                        getView().setSuccess();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        String error = mActivity.getString(R.string.request_failure_try_again);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            error = e.getMessage();
                        }
                        getView().onFailed(error);
                    }
                }, mActivity,true)));
    }

}

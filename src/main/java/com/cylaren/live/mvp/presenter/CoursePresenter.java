/*
 * Loads the data behind a course browsing view: the subjects for a grade from the server, the
 * grade list from a bundled asset, and course rows for a filter the caller supplies. Network
 * results and failures are reported through CourseView callbacks, while getGrade returns its list
 * directly to the caller.
 */
package com.cylaren.live.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.core.utils.LogUtils;
import com.cylaren.live.bean.CourseListRows;
import com.cylaren.live.bean.GradeJson;
import com.cylaren.live.bean.SubjectBean;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.mvp.view.CourseView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.network.api.ResponseNewFunc;
import com.cylaren.live.network.api.ResponseNewSchoolFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CoursePresenter extends BasePresenter<CourseView> {

    public void getSubject(int gradeId) {
        Map<String, String> map = new HashMap<>();
        // The grade id is sent as a string under the key classId, so grade 3 becomes
        // {"classId":"3"}.
        map.put("classId", String.valueOf(gradeId));

        String content = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        addSubscribe(RestApi.getInstance().createNew(CourseService.class).getSubjectSpell(body)
                .compose(TransformUtils.<List<SubjectBean>>defaultSchedulers())
                .map(new ResponseNewFunc<List<SubjectBean>>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<List<SubjectBean>>() {
                    @Override
                    public void onNext(List<SubjectBean> data) {
                        getView().getSubjectSuccess(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Every failure, whatever its cause, is shown as the empty subject state.
                        getView().getSubjectEmpty();
                    }
                }, mActivity, false)));
    }

    public List<GradeJson> getGrade() {
        try {
            // Reads the whole grade.json asset into a buffer sized by available() and parses it as
            // a JSON array of GradeJson.
            InputStream inputStream = mActivity.getResources().getAssets().open("grade.json");
            int length = inputStream.available();
            byte[] bytes = new byte[length];
            int read = inputStream.read(bytes);
            inputStream.close();
            // A read of zero bytes, or any exception while opening, reading or parsing, ends in
            // the empty list below rather than null.
            if (read != 0) {
                String s = new String(bytes, "utf-8");
                return new Gson().fromJson(s, new TypeToken<List<GradeJson>>() {
                }.getType());
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return new ArrayList<>();
    }

    public void getCourse(Map<String, String> map) {

        // Every entry of the caller's map becomes a field of the JSON body unchanged, so the
        // caller chooses all keys.
        String content = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        addSubscribe(RestApi.getInstance().createNew(CourseService.class).getCourseSchool(body)
                .compose(TransformUtils.<CourseListRows>defaultSchedulers())
                .map(new ResponseNewSchoolFunc<CourseListRows>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<CourseListRows>() {
                    @Override
                    public void onNext(CourseListRows courseListRows) {
                        // A null result is ignored and the view is not called.
                        if (courseListRows != null) {
                            getView().getCourseSuccess(courseListRows.getRows());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // When autoLogin holds and the message is not exactly "40002", the failure
                        // becomes a ToC or ToB empty state according to isToCLogin; otherwise,
                        // including a "40002" message, the view gets the login empty state.
                        if (SPManager.autoLogin(mActivity) && !"40002".equals(e.getMessage())) {
                            if (SPManager.isToCLogin()) {
                                getView().getTocFailedEmpty();
                            } else {
                                getView().getTobFailedEmpty();
                            }
                        } else {
                            getView().getToLoginEmpty();
                        }
                    }
                }, mActivity, false)));
    }
}

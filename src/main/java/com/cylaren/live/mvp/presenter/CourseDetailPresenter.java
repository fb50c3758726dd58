/*
 * Fetches course details and live-room data and sends study progress for one course screen,
 * passing results to the attached CourseDetailView. Each request method builds its call, runs it
 * on the default schedulers from TransformUtils, turns the raw response into a bean with a mapping
 * function, and registers the subscription through addSubscribe from BasePresenter. The two detail
 * methods post a JSON body holding only courseId. On success they build a joined summary string on
 * the CourseDetailBean and hand it to the same getCourseDetailSuccess callback, so the view gets
 * one bean type from either endpoint. Detail failures reach the view as a message, falling back to
 * a string resource when the error has no text.
 */
package com.cylaren.live.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cylaren.core.base.BasePresenter;
import com.cylaren.core.network.listener.SubscriberOnNextListener;
import com.cylaren.core.network.utils.TransformUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.CourseCatalogueBean;
import com.cylaren.live.bean.CourseDetailBean;
import com.cylaren.live.bean.CourseIncludeBean;
import com.cylaren.live.bean.LiveRoomBean;
import com.cylaren.live.mvp.view.CourseDetailView;
import com.cylaren.live.network.RestApi;
import com.cylaren.live.network.api.CourseService;
import com.cylaren.live.network.api.ResponseFunc;
import com.cylaren.live.network.api.ResponseNewDetailFunc;
import com.cylaren.live.network.subscriber.MProgressSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CourseDetailPresenter extends BasePresenter<CourseDetailView> {

    //获取课程包详情
    public void getCoursePackageDetailData(int courseId) {
        // Gson writes the map as a JSON object with a string value, so courseId 42 is sent as
        // {"courseId":"42"}.
        Map<String, String> param = new HashMap<>();
        param.put("courseId", String.valueOf(courseId));
        String content = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);

        // The map step turns the raw response into the CourseDetailBean passed to onNext; errors
        // from the call or from the mapping arrive in onFail instead.
        addSubscribe(RestApi.getInstance().createNew(CourseService.class).getCoursePackageDetail(body)
                .compose(TransformUtils.<CourseDetailBean>defaultSchedulers())
                .map(new ResponseNewDetailFunc<CourseDetailBean>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<CourseDetailBean>() {
                    @Override
                    public void onNext(CourseDetailBean courseDetailBean) {
                        // Builds a list of distinct subject names from the catalogue, each
                        // followed by a separator character; subList is used only to detect
                        // repeats.
                        StringBuilder stringBuilder = new StringBuilder();
                        List<String> subList = new ArrayList<>();
                        for (CourseCatalogueBean course : courseDetailBean.getCourseList()) {
                            // Empty names and names already seen are skipped, so the subjects A,
                            // B, A and an empty one give A, separator, B, separator before
                            // trimming.
                            if (!course.getSubjectName().isEmpty() && !subList.contains(course.getSubjectName())) {
                                subList.add(course.getSubjectName());
                                stringBuilder.append(course.getSubjectName());
                                stringBuilder.append("\u3001");
                            }
                        }
                        // The trailing separator is removed only when at least one name was added;
                        // with no names the description string is not set here.
                        if (!stringBuilder.toString().isEmpty()) {
                            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("\u3001"));
                            courseDetailBean.setCourseDescString(stringBuilder.toString());
                        }
                        // The view is notified whether or not a summary was built.
                        getView().getCourseDetailSuccess(courseDetailBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The string resource is only the fallback; any non-empty error message
                        // replaces it.
                        String msg = mActivity.getString(R.string.request_failure_try_again);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            msg = e.getMessage();
                        }
                        getView().getCourseDetailFailure(msg);
                    }
                }, mActivity, false)));
    }

    //获取普通课程详情
    public void getCourseDetaiNormal(int courseId) {
        Map<String, String> param = new HashMap<>();
        param.put("courseId", String.valueOf(courseId));
        String content = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);

        addSubscribe(RestApi.getInstance().createNew(CourseService.class).getCourseDetailNormal(body)
                .compose(TransformUtils.<CourseIncludeBean>defaultSchedulers())
                .map(new ResponseNewDetailFunc<CourseIncludeBean>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<CourseIncludeBean>() {
                    @Override
                    public void onNext(CourseIncludeBean bean) {
                        // The course sits nested inside the response, and only that inner bean
                        // reaches the view.
                        CourseDetailBean courseDetailBean = bean.getEduCourse();
                        // Teacher names are joined the same way as the subject names above, but
                        // repeats are not removed, so two entries both named A give A, separator,
                        // A.
                        if (bean.getEduTeacherList() != null && bean.getEduTeacherList().size() > 0) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (CourseIncludeBean.EduTeacherListBean teacher : bean.getEduTeacherList()) {
                                if (!teacher.getName().isEmpty()) {
                                    stringBuilder.append(teacher.getName());
                                    stringBuilder.append("\u3001");
                                }
                            }
                            if (!stringBuilder.toString().isEmpty()) {
                                stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("\u3001"));
                                courseDetailBean.setCourseDescString(stringBuilder.toString());
                            }
                        }
                        // A null or empty teacher list skips the summary and still delivers the
                        // course.
                        getView().getCourseDetailSuccess(courseDetailBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        String msg = mActivity.getString(R.string.request_failure_try_again);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            msg = e.getMessage();
                        }
                        getView().getCourseDetailFailure(msg);
                    }
                }, mActivity, false)));
    }

    //获取直播间: the lesson's stream and chat room
    public void getLiveRoom(int kpointId) {
        // Uses create rather than createNew and passes kpointId as a call argument instead of in a
        // JSON body; the room is handed to the view unchanged.
        addSubscribe(RestApi.getInstance().create(CourseService.class).getLiveRoom(kpointId)
                .compose(TransformUtils.<LiveRoomBean>defaultSchedulers())
                .map(new ResponseFunc<LiveRoomBean>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<LiveRoomBean>() {
                    @Override
                    public void onNext(LiveRoomBean room) {
                        getView().onLiveRoomSuccess(room);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Concatenating with an empty string makes a null message show as the text
                        // null.
                        getView().showMessage(e.getMessage() + "");
                    }
                }, mActivity, true)));
    }

    //上传学习进度: the play time reached in the lesson
    public void updateStudyHistory(int kpointId, int schedule) {
        // Progress goes out as the kpointId and schedule arguments; both callbacks are empty, so
        // neither success nor failure reaches the view.
        addSubscribe(RestApi.getInstance().create(CourseService.class).upStudySchedule(kpointId, schedule)
                .compose(TransformUtils.defaultSchedulers())
                .map(new ResponseFunc<>())
                .subscribe(new MProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                }, mActivity, false)));
    }
}

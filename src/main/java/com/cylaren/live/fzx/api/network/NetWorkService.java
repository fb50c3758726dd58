/*
 * Retrofit declarations for the 辅助线 server, grouped by area into nested interfaces that Network
 * turns into working services. Every call is a form-encoded POST whose path is relative to
 * Network.BASE_URL. Each call returns an RxJava Observable of a reply bean that extends StatusVo,
 * so the code and message come with every reply.
 */
package com.cylaren.live.fzx.api.network;

import com.cylaren.live.fzx.bean.AnswerResultInfoBean;
import com.cylaren.live.fzx.bean.LoginBean;
import com.cylaren.live.fzx.bean.StatisticsListVo;
import com.cylaren.live.fzx.bean.StatisticsScoreVo;
import com.cylaren.live.fzx.bean.TaskListVo;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The 辅助线 server's calls, one interface per area. All are form posts.
 */
public interface NetWorkService {

    /**
     * The LoginBean reply carries the userId and token of the 辅助线 login.
     */
    interface LoginService {
        /**
         * password is Base64 encoded; type 1 is a student login.
         */
        @FormUrlEncoded
        @POST("student/login")
        Observable<LoginBean> login(@Field("userName") String userName, @Field("password") String password,
                                    @Field("type") int type, @Field("deviceId") String deviceId,
                                    @Field("deviceType") String deviceType);
    }

    interface TaskService {
        @FormUrlEncoded
        @POST("task/list")
        Observable<TaskListVo> getTasks(@FieldMap Map<String, String> params);
    }

    /**
     * The two calls used by the statistics screen: one for the overall score and one for the
     * per-question rows.
     */
    interface AnswerService {
        @FormUrlEncoded
        @POST("answer/statisticScore")
        Observable<StatisticsScoreVo> getStatisticScore(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("answer/statisticList")
        Observable<StatisticsListVo> getStatisticList(@FieldMap Map<String, String> params);
    }

    interface AnswerNativeService {
        @FormUrlEncoded
        @POST("answer/examInfo")
        Observable<AnswerResultInfoBean> loadExamInfo(@FieldMap Map<String, String> params);
    }
}

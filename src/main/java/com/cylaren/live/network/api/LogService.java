/*
 * Declares the single Retrofit endpoint that posts one video-play log record to the log collection
 * base URL and returns an Observable of ResultBean with an Integer payload.
 */
package com.cylaren.live.network.api;

import com.cylaren.live.bean.ResultBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LogService {

    /**
     * RestApi.create(Class) reads this by reflection, so a LogService made that way talks to
     * LOG_BASE_URL rather than to the main host.
     */
    String BASE_URL = ApiInterface.LOG_BASE_URL;

    /**
     * Sends sixteen form fields, with ints as decimal text; every parameter must be supplied, and
     * Retrofit leaves a null String value out of the body.
     */
    @FormUrlEncoded
    @POST(ApiInterface.ADD_VIDEO_PLAY_LOG)
    Observable<ResultBean<Integer>> addPlayLog(@Field("id") int id,
                                               @Field("kpointId") int kpointId,
                                               @Field("playType") int playType,
                                               @Field("clientType") String clientType,
                                               @Field("kpointName") String kpointName,
                                               @Field("userId") int userId,
                                               @Field("userName") String userName,
                                               @Field("courseId") int courseId,
                                               @Field("courseName") String courseName,
                                               @Field("teacherId") int teacherId,
                                               @Field("teacherName") String teacherName,
                                               @Field("subjectId") int subjectId,
                                               @Field("subjectName") String subjectName,
                                               @Field("gradeId") int gradeId,
                                               @Field("levelId") int levelId,
                                               @Field("levelName") String levelName);
}

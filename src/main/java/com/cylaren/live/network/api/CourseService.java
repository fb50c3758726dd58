/*
 * Declares the Retrofit endpoints for account, course, live-room, cart, favourite, order and
 * study-progress requests. Each method posts to its ApiInterface path and parses the reply into a
 * ResultBean whose type parameter is the payload. @Body methods send a RequestBody the caller has
 * already built, so its content type is set there. @FormUrlEncoded methods send their @Field
 * arguments as form pairs: for example, addShoppingCart(12) posts courseId=12, and upStudySchedule
 * posts its schedule under the name playerTime. queryShoppingCart without arguments posts an empty
 * body to the same path that the ids overload uses. With Retrofit's RxJava adapter, nothing is
 * sent until the Observable is subscribed.
 */
package com.cylaren.live.network.api;

import com.cylaren.live.bean.AccountBean;
import com.cylaren.live.bean.AddToCartBean;
import com.cylaren.live.bean.BannerInfoBean;
import com.cylaren.live.bean.CourseDetailBean;
import com.cylaren.live.bean.CourseIncludeBean;
import com.cylaren.live.bean.CourseListRows;
import com.cylaren.live.bean.LiveRoomBean;
import com.cylaren.live.bean.MineListRows;
import com.cylaren.live.bean.NewLiveInfo;
import com.cylaren.live.bean.NewVideoInfo;
import com.cylaren.live.bean.OrderInfoBean;
import com.cylaren.live.bean.PayInfoBean;
import com.cylaren.live.bean.PlayLogInfoBean;
import com.cylaren.live.bean.RecommendCourse;
import com.cylaren.live.bean.ResultBean;
import com.cylaren.live.bean.ShoppingCartBean;
import com.cylaren.live.bean.SubjectBean;
import com.cylaren.live.bean.UserBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Course, cart and order calls. The new API (createNew) takes a JSON body, the old one
 * (create, BASE_URL) form fields.
 */
public interface CourseService {

    String BASE_URL = ApiInterface.BASE_URL;

    //修改用户信息
    @POST(ApiInterface.CHANGE_USER_INFO)
    Observable<ResultBean<UserBean>> getChangeInfo(@Body RequestBody body);

    //收费包课程的详情
    @POST(ApiInterface.COURSE_PACKAGE_DETAILS)
    Observable<ResultBean<CourseDetailBean>> getCoursePackageDetail(@Body RequestBody body);

    //普通课程的详情
    @POST(ApiInterface.COURSE_DETAILS_NORMAL)
    Observable<ResultBean<CourseIncludeBean>> getCourseDetailNormal(@Body RequestBody body);

    //选课中心筛选条件(科目)
    @POST(ApiInterface.SELECT_SUBJECT_LIST)
    Observable<ResultBean<List<SubjectBean>>> getSubjectSpell(@Body RequestBody body);

    //学校学习中心
    @POST(ApiInterface.CHANGE_SCHOOL_CENTER)
    Observable<ResultBean<CourseListRows>> getCourseSchool(@Body RequestBody body);

    //app推荐方案
    @POST(ApiInterface.QUERY_APP_RECOMMENDED)
    Observable<ResultBean<CourseListRows>> getRecommendCourse(@Body RequestBody body);

    //轮播图
    @POST(ApiInterface.QUERY_BANNER)
    Observable<ResultBean<List<BannerInfoBean>>> getBanner(@Body RequestBody body);

    //登录
    @POST(ApiInterface.USER_LOGIN)
    Observable<ResultBean<UserBean>> login(@Body RequestBody body);

    //发送验证码
    @POST(ApiInterface.SEND_VERIFY)
    Observable<ResultBean<Object>> getSendVerify(@Body RequestBody body);

    //验证码登录
    @POST(ApiInterface.USER_CODE)
    Observable<ResultBean<UserBean>> loginCode(@Body RequestBody body);

    //找回密码
    @POST(ApiInterface.RETRIEVE_PASSWORD)
    Observable<ResultBean<Object>> getRetrievePassword(@Body RequestBody body);

    //进入直播间
    @POST(ApiInterface.ENTER_LIVE_ROOM)
    Observable<ResultBean<NewLiveInfo>> getNewLiveInfo(@Body RequestBody body);

    //回放
    @POST(ApiInterface.VIEW_PLAY_BACK)
    Observable<ResultBean<NewVideoInfo>> getNewReplayInfo(@Body RequestBody body);

    //点播
    @POST(ApiInterface.VIEW_ONDEMAND)
    Observable<ResultBean<NewVideoInfo>> getNewVideoInfo(@Body RequestBody body);

    //报名 / 立即购买
    @POST(ApiInterface.COURSE_APPLY)
    Observable<ResultBean<Object>> getIsPurchase(@Body RequestBody body);

    //今日课程
    @POST(ApiInterface.CHANGE_TODY)
    Observable<ResultBean<MineListRows>> getTodyCourse(@Body RequestBody body);

    //最近学习
    @POST(ApiInterface.COURSE_RECENTLY)
    Observable<ResultBean<MineListRows>> getRecentlyCourse(@Body RequestBody body);

    //我的全部课程
    @POST(ApiInterface.COURSE_ALL_COURSE)
    Observable<ResultBean<MineListRows>> getALLCourse(@Body RequestBody body);

    //选课中心
    @POST(ApiInterface.COURSE_SELECTION)
    Observable<ResultBean<CourseListRows>> getCourseSelection(@Body RequestBody body);

    //辅助线密码
    @POST(ApiInterface.GET_PASSWORD_FZX)
    Observable<ResultBean<AccountBean>> getPassWordFzx(@Body RequestBody body);

    //意见反馈
    @POST(ApiInterface.OPINION)
    Observable<ResultBean<String>> getOpinion(@Body RequestBody body);

    //推荐课程
    @POST(ApiInterface.QUWRY_RECOMMENDED_COURSE)
    Observable<ResultBean<RecommendCourse>> getRecommend(@Body RequestBody body);

    //查询购物车
    @POST(ApiInterface.QUERY_SHOPPING_CART_URL)
    Observable<ResultBean<ShoppingCartBean>> queryShoppingCart();

    //查询要结算的购物车条目
    @FormUrlEncoded
    @POST(ApiInterface.QUERY_SHOPPING_CART_URL)
    Observable<ResultBean<ShoppingCartBean>> queryShoppingCart(@Field("ids") String ids);

    //删除购物车
    @FormUrlEncoded
    @POST(ApiInterface.DELETE_SHOPPING_CART_URL)
    Observable<ResultBean<Object>> delShoppingCart(@Field("ids") String ids);

    //添加购物车
    @FormUrlEncoded
    @POST(ApiInterface.ADD_SHOPPING_CART_URL)
    Observable<ResultBean<AddToCartBean>> addShoppingCart(@Field("courseId") int courseId);

    //添加收藏
    @FormUrlEncoded
    @POST(ApiInterface.ADD_FAVORITE_URL)
    Observable<ResultBean<Object>> addFavorite(@Field("courseId") int courseId);

    //删除收藏
    @FormUrlEncoded
    @POST(ApiInterface.DEL_COLLECTION)
    Observable<ResultBean<Object>> delCollection(@Field("courseId") String courseId);

    //提交订单
    @FormUrlEncoded
    @POST(ApiInterface.SUBMIT_ORDER_URL)
    Observable<ResultBean<OrderInfoBean>> submitOrder(@FieldMap Map<String, String> params);

    //订单支付
    @FormUrlEncoded
    @POST(ApiInterface.ORDER_PAY_URL)
    Observable<ResultBean<PayInfoBean>> getOrderPayInfo(@Field("orderId") String orderId, @Field("payType") String payType);

    //上传学习进度播放时长
    @FormUrlEncoded
    @POST(ApiInterface.URL_UPSTUDY_SCHEDULE)
    Observable<ResultBean<Object>> upStudySchedule(@Field("kpointId") int kpointId, @Field("playerTime") int schedule);

    //查询直播课程Kpoint信息
    @FormUrlEncoded
    @POST(ApiInterface.URL_LIVING_COURSE_INFO)
    Observable<ResultBean<LiveRoomBean>> getLiveRoom(@Field("kpointId") int kpointId);

    //获取播放点
    @FormUrlEncoded
    @POST(ApiInterface.GET_VIDEO_PLAY_LOG_INFO)
    Observable<ResultBean<PlayLogInfoBean>> getPlayLogInfo(@Field("kpointId") int kpointId);
}

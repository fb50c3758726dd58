/*
 * Declares the account, profile, order, message, note and teacher endpoints as a Retrofit
 * interface. RestApi.create(Class) reads BASE_URL from it by reflection and joins each relative
 * ApiInterface path onto that base. Every method returns an RxJava Observable of ResultBean, and
 * ResponseFunc or ResponseFuncIsLogin can unwrap its payload or turn a failure code into an
 * ApiException. No request is sent until the Observable is subscribed.
 */
package com.cylaren.live.network.api;

import com.cylaren.live.bean.AccountBean;
import com.cylaren.live.bean.AvatarBean;
import com.cylaren.live.bean.CollectBean;
import com.cylaren.live.bean.CouponBean;
import com.cylaren.live.bean.IndentResultBean;
import com.cylaren.live.bean.MessageBean;
import com.cylaren.live.bean.MessageDetailBean;
import com.cylaren.live.bean.MineCourseBean;
import com.cylaren.live.bean.NoteBean;
import com.cylaren.live.bean.ReimburseBean;
import com.cylaren.live.bean.ResultBean;
import com.cylaren.live.bean.SchoolListBean;
import com.cylaren.live.bean.TeacherBean;
import com.cylaren.live.bean.TeacherCourseBean;
import com.cylaren.live.bean.UnReadMsgCountBean;
import com.cylaren.live.bean.VersionInfoBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface AccountService {

    /**
     * Shares the admin host constant from ApiInterface, not the port-82 host that
     * RestApi.createNew uses, so when the service comes from create the paths here resolve against
     * the admin host. dropCourse's path begins with a slash, so Retrofit resolves it from the host
     * root; because this base has no path, the result is the same as for a relative path. None of
     * these URLs lie on the port-82 host, so NewApiEqualUtil.needsToken returns true for every one
     * of them. confirmPhoneVerifyCode sends its code argument under the form name verifyCode.
     */
    String BASE_URL = ApiInterface.BASE_URL;
    //获取手机验证码
    @FormUrlEncoded
    @POST(ApiInterface.GET_VERIFY_CODE)
    Observable<ResultBean<Object>> getVerifyCode(@Field("phoneNo") String phoneNo);

    //获取手机验证码(绑定手机)
    @FormUrlEncoded
    @POST(ApiInterface.GET_PHONE_VERIFY_CODE)
    Observable<ResultBean<Object>> getPhoneVerifyCode(@Field("phoneNo") String phoneNo);

    //检验手机验证码
    @FormUrlEncoded
    @POST(ApiInterface.CONFIRM_VERIFY_CODE)
    Observable<ResultBean<Object>> confirmVerifyCode(@Field("phoneNo") String phoneNo, @Field("verifyCode") String verifyCode);

    //检验手机验证码是否正确(绑定手机)
    @FormUrlEncoded
    @POST(ApiInterface.CONFIRM_PHONE_VERIFY_CODE)
    Observable<ResultBean<Object>> confirmPhoneVerifyCode(@Field("phoneNo") String phoneNo, @Field("verifyCode") String code, @Field("status") int status);

    //修改通过原密码密码
    @FormUrlEncoded
    @POST(ApiInterface.ACCOUNT_OLD_CHANGEPASSWORD)
    Observable<ResultBean<Object>> changeOldPwd(@Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd, @Field("newPwdConfirm") String newPwdConfirm);

    //找回密码
    @FormUrlEncoded
    @POST(ApiInterface.ACCOUNT_CHANGEPASSWORD)
    Observable<ResultBean<Object>> changePwd(@Field("password") String password, @Field("confirmPassword") String confirmPassword);

    //获取注册账号验证码
    @FormUrlEncoded
    @POST(ApiInterface.SEND_REGISTER_VERIFY_CODE)
    Observable<ResultBean<Object>> getRegisterVerifyCode(@Field("phoneNo") String phoneNo);

    //查询学校
    @POST(ApiInterface.QUERY_SCHOOL)
    Observable<ResultBean<SchoolListBean>> querySchool();

    //完善账号信息
    @FormUrlEncoded
    @POST(ApiInterface.PERFECT_ACOUNT_URL)
    Observable<ResultBean<AccountBean>> perfectAccount(@FieldMap Map<String, String> fields);

    //登录
    @FormUrlEncoded
    @POST(ApiInterface.ACCOUNT_LOGIN)
    Observable<ResultBean<AccountBean>> login(@Field("account") String account, @Field("password") String password, @Field("clientType") String clientType);

    //修改性别
    @FormUrlEncoded
    @POST(ApiInterface.CHANGE_SEX)
    Observable<ResultBean<Object>> changeSex(@Field("sex") String sex);

    //上传头像
    @Multipart
    @POST(ApiInterface.URL_UPLOAD_PHOTO)
    Observable<ResultBean<AvatarBean>> upUserPhoto(@Part("description") RequestBody description, @Part MultipartBody.Part file);

    //我的收藏
    @FormUrlEncoded
    @POST(ApiInterface.UP_COLLECT)
    Observable<ResultBean<CollectBean>> upDataCollection(@Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    //删除收藏
    @FormUrlEncoded
    @POST(ApiInterface.DEL_COLLECTION)
    Observable<ResultBean<Object>> delCollection(@Field("courseId") String courseId);

    //查询优惠券
    @POST(ApiInterface.COUPON_LIST)
    Observable<ResultBean<List<CouponBean>>> listCoupon();

    //查询我的订单
    @FormUrlEncoded
    @POST(ApiInterface.UP_INDENT_LIST)
    Observable<ResultBean<IndentResultBean>> listIndent(@Field("states") String states, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    //取消订单
    @FormUrlEncoded
    @POST(ApiInterface.URL_CANCEL_INDENT)
    Observable<ResultBean<Object>> cancelIndent(@Field("orderId") int orderId);

    //消息列表查询
    @FormUrlEncoded
    @POST(ApiInterface.GET_MESSAGE_LIST)
    Observable<ResultBean<MessageBean>> listMessage(@Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    //删除消息
    @FormUrlEncoded
    @POST(ApiInterface.DEL_MESSAGE)
    Observable<ResultBean<Object>> delMessage(@Field("ids") String ids);

    //消息详情
    @FormUrlEncoded
    @POST(ApiInterface.GET_MESSAGE_DETAIL)
    Observable<ResultBean<MessageDetailBean>> getMessageDetail(@Field("id") String id);

    //我的课程
    @FormUrlEncoded
    @POST(ApiInterface.URL_MINECOURSE_LIST)
    Observable<ResultBean<List<MineCourseBean>>> listMineCourse(@Field("type") String courseType, @Field("ifOver") String ifOver, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    //查询所有笔记
    @FormUrlEncoded
    @POST(ApiInterface.GET_ALLNOTES_LIST)
    Observable<ResultBean<NoteBean>> listAllNotes(@Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    //单课程查询笔记
    @FormUrlEncoded
    @POST(ApiInterface.GET_NOTES_LIST)
    Observable<ResultBean<List<NoteBean>>> listNotes(@Field("courseId") String courseId, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    //删除笔记
    @FormUrlEncoded
    @POST(ApiInterface.DEL_NOTE)
    Observable<ResultBean<Object>> delNote(@Field("courseNoteIds") String courseNoteIds);

    //绑定邮箱
    @FormUrlEncoded
    @POST(ApiInterface.BINDING_EMAIL)
    Observable<ResultBean<Object>> bindEmail(@Field("email") String email);

    //退课
    @FormUrlEncoded
    @POST(ApiInterface.URL_DROP_COURSE)
    Observable<ResultBean<ReimburseBean>> dropCourse(@Field("orderId") int orderId, @Field("reason") String reason);

    //TOC版本升级
    @FormUrlEncoded
    @POST(ApiInterface.QUERY_VERSION_INFO)
    Observable<ResultBean<VersionInfoBean>> queryVersion(@Field("type") int type);

    //老师管理
    @FormUrlEncoded
    @POST(ApiInterface.QUERY_TEACHERS)
    Observable<ResultBean<TeacherBean>> queryTeachers(@Query("teacherName") String teacherName, @Field("pageSize") int pageSize, @Field("currPage") int currPage);

    //老师课程
    @FormUrlEncoded
    @POST(ApiInterface.GET_TEACHER_COURSE)
    Observable<ResultBean<TeacherCourseBean>> getTeacherCourse(@Field("teacherId") String teacherId, @Field("pageSize") int pageSize, @Field("currPage") int currPage);

    //普通消息未读数
    @POST(ApiInterface.QUERY_UNREAD_MSG_COUNT)
    Observable<ResultBean<UnReadMsgCountBean>> queryUnReadMsgCount();

    //注册新学生
    @FormUrlEncoded
    @POST(ApiInterface.REGISTER_USER)
    Observable<ResultBean<Object>> register(@FieldMap Map<String, String> fieldMap);

}

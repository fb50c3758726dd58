/*
 * Holds the two base URLs and every relative endpoint path as string constants, grouped by
 * feature. Paths starting with app/api are joined to BASE_URL through AccountService. The api/
 * paths in the new-live block are the ones NewApiEqualUtil joins to its port-82 host, and
 * LogService joins ADD_VIDEO_PLAY_LOG to LOG_BASE_URL. Because they are compile-time constants,
 * the paths can appear in Retrofit annotations such as @POST.
 */
package com.cylaren.live.network.api;

/**
 * 存放所有接口
 */
public class ApiInterface {

    /**
     * LogService.BASE_URL copies this. It ends with a slash, which Retrofit requires of a base URL
     * that has a path, so ADD_VIDEO_PLAY_LOG lands after the behavior/ segment instead of
     * replacing it.
     */
    public static final String LOG_BASE_URL = "http://192.168.0.213:8090/behavior/";//数据收集接口的域名(测试)
    /**
     * AccountService.BASE_URL copies this, and RestApi.create reads it from there; it is a
     * different host and port from the one RestApi.createNew and NewApiEqualUtil use.
     */
    public static final String BASE_URL = "http://admin.lessons.example:80/";//正式接口的域名

    //==============================登录注册模块=========================================================================
    public static final String ACCOUNT_LOGIN = "app/api/user/userLogin";//用户登录
    public static final String GET_PHONE_VERIFY_CODE = "app/api/user/sendBundlingVerifyCode";//获取手机验证码(绑定手机)
    public static final String CONFIRM_PHONE_VERIFY_CODE = "app/api/user/bundlingPhone";//检验手机验证码是否正确(绑定手机)
    public static final String ACCOUNT_OLD_CHANGEPASSWORD = "app/api/user/changePasswordByOld";//修改通过原密码密码
    public static final String GET_VERIFY_CODE = "app/api/user/verifyCode";//获取手机验证码
    public static final String CONFIRM_VERIFY_CODE = "app/api/user/confirmVerifyCode";//校验手机验证码
    public static final String ACCOUNT_CHANGEPASSWORD = "app/api/user/changePassword";//找回密码
    public static final String SEND_REGISTER_VERIFY_CODE = "app/api/user/sendRegisterVerifyCode";//获取注册手机验证码
    public static final String REGISTER_USER = "app/api/user/registerUser";//注册新用户
    public static final String UPDATE_USER_INFO = "app/api/user/updateUserInfo";//修改用户信息
    /**
     * Same path as UPDATE_USER_INFO, so both names reach one endpoint;
     * AccountService.perfectAccount posts here.
     */
    public static final String PERFECT_ACOUNT_URL = "app/api/user/updateUserInfo";//完善账号信息
    public static final String SUBMIT_ORDER_URL = "app/api/order/submit";//提交订单
    public static final String ORDER_PAY_URL = "app/api/order/pay";//订单支付
    public static final String ORDER_LIST = "api/order/list";//订单列表


    //==============================首页模块============================================================================
    public static final String HOME_URL = "app/api/index";//首页上半部分的轮播和标签

    public static final String SUBJECT_LIST_URL = "app/api/live/queryStudySubject";//直播学科列表
    public static final String SECTION_LIST_URL = "app/api/live/queryStudySection";//直播学段列表
    public static final String LIVE_LIST_URL = "app/api/live/queryLiveList";//直播列表
    public static final String LIVE_COURSE_DETAIL_URL = "app/api/live/queryLiveDetail";//直播课程详情

    public static final String ALL_COURSE_LIST_URL = "app/api/course/queryLiveCourseList";//所有课程列表
    public static final String VIDEO_COURSE_DETAIL_URL = "app/api/course/queryCourseDetail";//视频课程详情
    public static final String COURSE_LIST_URL = "app/api/course/queryCourseList";//视频课程列表

    //==============================购物车模块============================================================================
    public static final String DELETE_SHOPPING_CART_URL = "app/api/shopcart/delete";//删除购物车
    public static final String QUERY_SHOPPING_CART_URL = "app/api/shopcart/query";//查询购物车
    public static final String ADD_SHOPPING_CART_URL = "app/api/shopcart/add";//添加购物车

    //==============================提交订单模块============================================================================
    public static final String ADD_FAVORITE_URL = "app/api/user/addFavorite";//添加收藏


    //==============================个人中心模块============================================================================
    public static final String URL_MINECOURSE_LIST = "app/api/course/myCourse";//我的课程
    public static final String URL_RECENT_STUDY = "app/api/user/recentStudyCourse";//最近学习
    /**
     * One of the endpoints NewApiEqualUtil.isEqual recognises on its port-82 host.
     */
    public static final String CHANGE_USER_INFO = "api/changeUserInfo";//修改用户信息
    public static final String CHANGE_SEX = "app/api/user/changeGender";//修改性别

    /**
     * Relative path for AccountService.upUserPhoto, which posts here as multipart rather than as
     * form fields.
     */
    public static final String URL_UPLOAD_PHOTO = "image/upload";//上传头像
    public static final String UP_COLLECT = "app/api/user/myFavorites";//我的收藏
    public static final String DEL_COLLECTION = "app/api/user/deleteFavorite";//删除收藏
    public static final String COUPON_LIST = "app/api/course/myCouPon";//查询优惠卷
    public static final String UP_INDENT_LIST = "app/api/order/myOrderList";//查询我的订单
    public static final String URL_CANCEL_INDENT = "app/api/order/cancelOrder";//取消订单
    public static final String GET_MESSAGE_LIST = "app/api/user/queryMsgList";//查询消息列表
    public static final String DEL_MESSAGE = "app/api/user/deleteMsgByIds";//删除消息
    public static final String GET_MESSAGE_DETAIL = "app/api/user/queryMsgDetail";//查询消息详情

    public static final String GET_NOTES_LIST = "app/api/course/courseNote";//查询课程笔记
    public static final String GET_ALLNOTES_LIST = "app/api/course/courseNoteAll";//查询所有笔记
    public static final String DEL_NOTE = "app/api/course/delNote";//删除笔记
    public static final String BINDING_EMAIL = "app/api/user/changeEmail";//绑定邮箱
    /**
     * The leading slash makes Retrofit resolve this from the host root, so any path in the base
     * URL would be dropped; BASE_URL has none.
     */
    public static final String URL_DROP_COURSE = "/app/api/order/submitRefund";//退课
    /**
     * AccountService.queryVersion sends an integer type field here.
     */
    public static final String QUERY_VERSION_INFO = "app/api/version/selectVersionInfo";//toc版本升级
    public static final String QUERY_SCHOOL = "app/api/user/selectSchoolList";//查询学校
    /**
     * AccountService.queryTeachers posts here, with teacherName in the query string.
     */
    public static final String QUERY_TEACHERS = "app/api/qryTeachers";//老师管理
    public static final String GET_TEACHER_COURSE = "app/api/teacherCourses";//老师课程
    /**
     * Posted by AccountService.queryUnReadMsgCount with no form fields.
     */
    public static final String QUERY_UNREAD_MSG_COUNT = "app/api/user/getUnreadMsgCount";//未读消息数

    //=========================================新直播==================================================================
    public static final String ENTER_LIVE_ROOM = "api/live/enterLiveRoom";//进入开始但未结束课程
    /**
     * This constant, ENTER_LIVE_ROOM above and every path down to COURSE_DETAILS_NORMAL are
     * matched by NewApiEqualUtil.isEqual after being joined to its port-82 host; the four
     * constants after that are not.
     */
    public static final String VIEW_PLAY_BACK = "api/live/viewPlayBack";//查看已结束直播课程
    public static final String VIEW_ONDEMAND = "api/live/viewOnDemand";//查看点播课程
    public static final String QUWRY_RECOMMENDED_COURSE = "api/queryRecommendedCourses";//查询首页推荐
    public static final String CHANGE_SCHOOL_CENTER = "api/course/courseSchoolCenter";//学校学习中心
    public static final String CHANGE_TODY = "api/course/myTodayCourse";//学校学习中心(个人空间-今天)
    public static final String COURSE_RECENTLY = "api/course/myRecentlyCourse";//学校学习中心(个人空间-最近)
    public static final String COURSE_ALL_COURSE = "api/course/myAllCourse";//学校学习中心(个人空间-课程)
    public static final String APP_RESOURCE = "api/AppStudentResourceList";//学习资源
    public static final String CHANGE_TOC_PASSWORD = "api/changeToCUserPassword";//toc修改密码
    public static final String OPINION = "api/opinion";//意见反馈
    public static final String GET_PASSWORD_FZX = "api/getPassword";//获取密码(大班)
    /**
     * Besides its place in isEqual, NewApiEqualUtil.needsToken sends a token for this path and for
     * COURSE_DETAILS_NORMAL only when auto-login is on.
     */
    public static final String COURSE_PACKAGE_DETAILS = "api/course/queryCoursePackageDetailsByCourseId";//收费包课程的详情
    public static final String COURSE_APPLY = "api/course/courseApply";//立即购买
    public static final String COURSE_DETAILS_NORMAL = "api/course/queryCourseDetailsByCourseId";//普通课程的详情
    /**
     * This path, the next three and GRADE_JSON make up needsToken's list of endpoints that get no
     * token.
     */
    public static final String COURSE_SELECTION = "api/course/courseSelectionCenter";//选课中心
    public static final String SELECT_SUBJECT_LIST = "api/course/selectSubjectList";//选课中心筛选条件
    public static final String QUERY_APP_RECOMMENDED = "api/queryAPPRecommendedCourses";//app推荐方案
    public static final String QUERY_BANNER = "api/queryBannerList";//app首页头部banner条

    //==============================视频播放模块====================================================================================
    public static final String URL_VIDEOROOM_COURSE_INFO = "app/api/course/queryKpointVideoInfo";//查询视频课程Kpoint信息
    public static final String URL_LIVING_COURSE_INFO = "app/api/course/queryKpointLiveInfo";//查询直播课程Kpoint信息
    public static final String URL_UPSTUDY_SCHEDULE = "app/api/user/studyHistory/playertimes"; //上传学习进度播放时长
    public static final String GET_VIDEO_PLAY_LOG_INFO = "app/api/course/getKpointVideoPlayLogInfo";//上传学习进度(获取播放点)
    public static final String URL_INSERT_LIANMAI_QUEUE = "app/api/lm/insertChatRoom";//新增连麦排队
    public static final String URL_DEL_LIANMAI_QUEUE = "app/api/lm/delChatRoom";//删除连麦排队
    public static final String URL_DOWNLOAD_FILE = "app/api/user/courseFileList";//下载

    //==========================================数据日志==============================================================================================
    public static final String ADD_VIDEO_PLAY_LOG = "api/behaviorlog/addVideoPlayLog";//视频日志收集
    public static final String URL_ADD_PLAY_LOG = "video/addPlayLog";//视频日志记录

    //==============================系统设置===================================================================
    public static final String PGY_DOWN_URL = "https://www.pgyer.com/apiv1/app/install";//蒲公英
    public static final String USER_CODE = "api/userCodeLogin";//新的登录方式
    /**
     * Listed in NewApiEqualUtil.needsToken, so requests to it on the port-82 host carry no token.
     */
    public static final String GRADE_JSON = "api/gradeJson";//全量接口
    /**
     * The leading slash makes Retrofit resolve this from the host root, ignoring any path in the
     * base URL.
     */
    public static final String SYS_SCHOOL_LIST = "/api/sysSchoolList"; //全量字典接口
    public static final String MOVIE_TOP250 = "movie/top250";

    /**
     * These three api/ paths appear in neither NewApiEqualUtil list, so needsToken returns true
     * for them on any host.
     */
    public static final String SEND_VERIFY = "api/sendVerifyCode";//获取验证码
    public static final String RETRIEVE_PASSWORD = "api/retrievePassword";//找回密码
    public static final String USER_LOGIN = "api/userLogin";//用户登录

}

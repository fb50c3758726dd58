/*
 * Builds one Intent per target screen, puts that screen's extras under its own key constants and
 * hands every one to start. start adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity,
 * because starting an activity from such a context requires it. Overloads with fewer arguments
 * fill the rest with defaults and delegate. Every method is static and no state is held, so
 * screens can be opened from any caller holding a Context.
 */
package com.cylaren.live.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cylaren.live.activity.AgreementActivity;
import com.cylaren.live.activity.CourseDetailActivity;
import com.cylaren.live.activity.FeedbackActivity;
import com.cylaren.live.activity.LoginActivity;
import com.cylaren.live.activity.MainActivity;
import com.cylaren.live.activity.MessageActivity;
import com.cylaren.live.activity.MessageDetailActivity;
import com.cylaren.live.activity.NoteDetailActivity;
import com.cylaren.live.activity.NotesActivity;
import com.cylaren.live.activity.RecommendCourseActivity;
import com.cylaren.live.activity.RetrievePasswordActivity;
import com.cylaren.live.activity.SearchActivity;
import com.cylaren.live.activity.SelectSubjectActivity;
import com.cylaren.live.activity.SystemSettingActivity;
import com.cylaren.live.activity.TeacherInfoActivity;
import com.cylaren.live.activity.TeacherListActivity;
import com.cylaren.live.activity.WelcomeActivity;
import com.cylaren.live.activity.IndentActivity;
import com.cylaren.live.activity.OrderSubmitActivity;
import com.cylaren.live.activity.ReimburseActivity;
import com.cylaren.live.activity.ShoppingCartActivity;
import com.cylaren.live.bean.NoteBean;
import com.cylaren.live.bean.TeacherListBean;
import com.cylaren.live.fzx.ui.activity.FzxLoginActivity;
import com.cylaren.live.fzx.ui.activity.FzxTaskActivity;
import com.cylaren.live.manager.constant.CourseCons;

/**
 * Opens the app's screens. A context that is no Activity (the application's, as the response
 * functions pass it) starts the screen in a new task.
 */
public class IntentController {

    /**
     * Every public method ends here, so the new-task rule holds for all of them. An Activity
     * context keeps the new screen in the caller's task.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // startActivity throws ActivityNotFoundException when the target is not declared in the
        // manifest, and nothing here catches it.
        context.startActivity(intent);
    }

    /**
     * Clears the screens above the main one, which starts afresh.
     */
    public static void toMain(Context context, boolean autoLogin) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(MainActivity.AUTO_LOGIN, autoLogin);
        // With CLEAR_TOP and no SINGLE_TOP, an existing MainActivity in the task is finished along
        // with everything above it. A new one is then created with this intent's extras.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        start(context, intent);
    }

    public static void toWelcome(Context context) {
        // Like the other single-argument screens here, this one gets no extras and no flags beyond
        // those start adds.
        start(context, new Intent(context, WelcomeActivity.class));
    }

    public static void toLogin(Context context) {
        toLogin(context, false);
    }

    public static void toLogin(Context context, boolean fromDetail) {
        Intent intent = new Intent(context, LoginActivity.class);
        // fromDetail travels as a boolean under LOGIN_DETAIL; the one-argument overload sends
        // false.
        intent.putExtra(LoginActivity.LOGIN_DETAIL, fromDetail);
        start(context, intent);
    }

    public static void toWeb(Context context, String type) {
        Intent intent = new Intent(context, AgreementActivity.class);
        // type is passed through unchecked; which page it selects is up to AgreementActivity.
        intent.putExtra(AgreementActivity.TYPE, type);
        start(context, intent);
    }

    public static void toRetrievePwd(Context context) {
        start(context, new Intent(context, RetrievePasswordActivity.class));
    }

    public static void toSelectSubject(Context context, boolean canBack) {
        // Both from-flags default to false.
        toSelectSubject(context, canBack, false, false);
    }

    /**
     * fromLogin needs no extra: a user who just logged in is logged in, and the screen saves the
     * choice on the server for every logged-in user.
     */
    public static void toSelectSubject(Context context, boolean canBack, boolean fromLogin, boolean fromDetail) {
        Intent intent = new Intent(context, SelectSubjectActivity.class);
        // Only canBack and fromDetail are sent. Both booleans are always present in the intent,
        // even when false.
        intent.putExtra(SelectSubjectActivity.CAN_BACK, canBack);
        intent.putExtra(SelectSubjectActivity.FROM_DETAIL, fromDetail);
        start(context, intent);
    }

    /**
     * Searches teachers by name.
     */
    public static void toSearch(Context context) {
        toSearch(context, SearchActivity.TYPE_TEACHER);
    }

    /**
     * type 0 searches the course centre, 1 the live courses.
     */
    public static void toSearch(Context context, int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        // The int type is sent as is; values other than SearchActivity's constants are not
        // filtered here.
        intent.putExtra(SearchActivity.SEARCH_TYPE, type);
        start(context, intent);
    }

    /**
     * courseType 1 live, 2 recorded; mine: the course is the user's.
     */
    public static void toCourseDetail(Context context, int courseType, int courseId, boolean mine) {
        // This overload puts no SELL_TYPE extra, so CourseDetailActivity sees only the numeric
        // type.
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra(CourseDetailActivity.COURSE_TYPE, courseType);
        intent.putExtra(CourseDetailActivity.COURSE_ID, courseId);
        // IS_PURCHASED carries mine in both overloads.
        intent.putExtra(CourseDetailActivity.IS_PURCHASED, mine);
        start(context, intent);
    }

    /**
     * sellType LIVE, COURSE or PACKAGE.
     */
    public static void toCourseDetail(Context context, String sellType, int courseId, boolean mine) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        // Only "COURSE" maps to CourseCons.Type.VIDEO. LIVE, PACKAGE, any other text and null all
        // map to LIVING, and calling equals on the literal keeps null from throwing.
        intent.putExtra(CourseDetailActivity.COURSE_TYPE, "COURSE".equals(sellType) ? CourseCons.Type.VIDEO : CourseCons.Type.LIVING);
        intent.putExtra(CourseDetailActivity.SELL_TYPE, sellType);
        intent.putExtra(CourseDetailActivity.COURSE_ID, courseId);
        intent.putExtra(CourseDetailActivity.IS_PURCHASED, mine);
        start(context, intent);
    }

    public static void toTeacherInfo(Context context, TeacherListBean teacher) {
        Intent intent = new Intent(context, TeacherInfoActivity.class);
        // TeacherListBean must be Serializable or Parcelable to fit one of putExtra's overloads.
        intent.putExtra(TeacherInfoActivity.INTENT_TEACHER_INFO, teacher);
        start(context, intent);
    }

    public static void toTeacherList(Context context) {
        start(context, new Intent(context, TeacherListActivity.class));
    }

    public static void toRecommendCourse(Context context) {
        start(context, new Intent(context, RecommendCourseActivity.class));
    }

    public static void toShoppingCart(Context context) {
        start(context, new Intent(context, ShoppingCartActivity.class));
    }

    /**
     * The order screen for the cart lines ids ("3,7").
     */
    public static void toOrderSubmit(Context context, String ids) {
        start(context, new Intent(context, OrderSubmitActivity.class).putExtra(OrderSubmitActivity.EXTRA_IDS, ids));
    }

    public static void toIndent(Context context) {
        start(context, new Intent(context, IndentActivity.class));
    }

    public static void toReimburse(Context context, int orderId) {
        start(context, new Intent(context, ReimburseActivity.class).putExtra(ReimburseActivity.EXTRA_ORDER_ID, orderId));
    }

    public static void toMessageStatic(Context context, String id, String type) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra(MessageDetailActivity.ID_MESSAGE, id);
        intent.putExtra(MessageDetailActivity.TYPE_MESSAGE, type);
        start(context, intent);
    }

    public static void toNoteStatic(Context context, NoteBean.CourseNoteAllListBean note) {
        Intent intent = new Intent(context, NoteDetailActivity.class);
        // The note goes under the literal key "bean", not under a constant of NoteDetailActivity,
        // so that screen must read the same text.
        intent.putExtra("bean", note);
        start(context, intent);
    }

    public static void toMessage(Context context) {
        start(context, new Intent(context, MessageActivity.class));
    }

    public static void toNotes(Context context) {
        start(context, new Intent(context, NotesActivity.class));
    }

    public static void toSystemSetting(Context context) {
        start(context, new Intent(context, SystemSettingActivity.class));
    }

    public static void toFeedback(Context context) {
        start(context, new Intent(context, FeedbackActivity.class));
    }

    public static void toFzxTask(Context context) {
        start(context, new Intent(context, FzxTaskActivity.class));
    }

    public static void toFzxLogin(Context context, String account) {
        Intent intent = new Intent(context, FzxLoginActivity.class);
        intent.putExtra(FzxLoginActivity.ACCOUNT, account);
        // A null account is still put, as a present extra that holds null.
        start(context, intent);
    }
}

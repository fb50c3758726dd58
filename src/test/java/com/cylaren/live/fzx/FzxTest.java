/*
 * Tests the 辅助线 part of the app: login, the task list with refresh, paging and the error-only
 * filter, a task's statistics screen, and two helpers, StatusFunc and StringUtils.vertifyPsw.
 * login() builds FzxLoginActivity for account student1, types a password and taps login. It waits
 * until the screen finishes or a toast shows, and returns the started intent or null. Most tests
 * log in first so that UserController holds a user id before FzxTaskActivity loads. setUp restarts
 * and resets the Backend, and Backend.failNext on /task/list is used to check how failed pages are
 * asked for again.
 */
package com.cylaren.live.fzx;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cylaren.live.R;
import com.cylaren.live.fzx.api.func.ApiException;
import com.cylaren.live.fzx.api.func.StatusFunc;
import com.cylaren.live.fzx.bean.TaskListVo;
import com.cylaren.live.fzx.ui.activity.FzxLoginActivity;
import com.cylaren.live.fzx.ui.activity.FzxTaskActivity;
import com.cylaren.live.fzx.ui.activity.StatisticsActivity;
import com.cylaren.live.fzx.util.StringUtils;
import com.cylaren.live.fzx.util.UserController;
import com.cylaren.live.fzx.views.SemicircleProgressBar;
import com.cylaren.live.testing.Backend;
import com.cylaren.live.testing.Wait;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 辅助线 login on FzxLoginActivity (its way in from the 我的 tab: main's UserInfoTest), tasks, statistics,
 * and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class FzxTest {
    /**
     * The toast text expected both for a password refused on the device and for one refused by the
     * server.
     */
    private static final String HINT = "请输入辅助线密码\n如忘记请联系客服";

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
    }

    /** Logs in on FzxLoginActivity opened for the account; returns the screen it opens, or null. */
    private static Intent login(String password) {
        // The account comes in the ACCOUNT extra; only the password is typed on the screen.
        FzxLoginActivity screen = Robolectric.buildActivity(FzxLoginActivity.class,
                new Intent().putExtra(FzxLoginActivity.ACCOUNT, "student1")).setup().get();
        ((TextView) screen.findViewById(R.id.psw_edit)).setText(password);
        // Clearing toasts first makes shownToastCount count only this attempt, so an older toast
        // cannot end the wait early.
        ShadowToast.reset();
        screen.findViewById(R.id.login_btn).performClick();
        // Success shows as the screen finishing and failure as a toast. After a failure nothing
        // was started, so the call returns null.
        Wait.until(() -> screen.isFinishing() || ShadowToast.shownToastCount() > 0);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static FzxTaskActivity tasks() {
        return Robolectric.buildActivity(FzxTaskActivity.class).setup().get();
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.swipe_target);
    }

    private static String row(RecyclerView list, int position, int id) {
        // measure(0, 0) is an unspecified measure, and the fixed 1080 by 5000 layout then gives
        // the list room to bind its rows. Without it findViewHolderForAdapterPosition returns
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void loginRefusesAWrongPasswordAndOpensTheTasksWithTheRightOne() {
        // A wrong password stores no user id; the right one starts FzxTaskActivity and stores
        // 1001.
        assertNull(login("wrong12"));
        assertEquals(HINT, ShadowToast.getTextOfLatestToast());
        assertNull(UserController.getUserId());

        Intent next = login("fzx123");
        assertEquals(FzxTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", UserController.getUserId());
    }

    @Test
    public void tasksRefreshPageAndFilter() {
        login("fzx123");
        FzxTaskActivity screen = tasks();
        RecyclerView list = list(screen);
        Wait.until(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("第1次课后练习", row(list, 0, R.id.tv_task_name));

        SmartRefreshLayout refresh = screen.findViewById(R.id.swipeToLoadLayout);
        // autoRefresh returns whether a refresh began, so asserting it makes a refresh that never
        // started fail here rather than pass on an unchanged count.
        assertTrue(refresh.autoRefresh());
        Wait.until(() -> !refresh.isRefreshing());
        assertEquals(10, list.getAdapter().getItemCount());

        assertTrue(refresh.autoLoadmore());
        Wait.until(() -> !refresh.isLoading());
        assertEquals(11, list.getAdapter().getItemCount());

        // The tap only starts the filtered load, so the result is awaited by its row count.
        screen.findViewById(R.id.iv_only_show_error).performClick();
        Wait.until(() -> list.getAdapter().getItemCount() == 6);
        for (int i = 0; i < 6; i++) {
            assertEquals("有错题", row(list, i, R.id.tv_task_status));
        }
    }

    @Test
    public void aTaskOpensItsScoreAndQuestions() {
        login("fzx123");
        FzxTaskActivity screen = tasks();
        RecyclerView list = list(screen);
        Wait.until(() -> list.getAdapter().getItemCount() == 10);
        // Laying the list out creates the view holder whose item view is clicked on the next line.
        row(list, 0, R.id.tv_task_name);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StatisticsActivity.class.getName(), next.getComponent().getClassName());

        // The statistics screen is built from the intent the task row started, so it receives
        // whatever extras the row put in.
        StatisticsActivity statistics = Robolectric.buildActivity(StatisticsActivity.class, next).setup().get();
        TextView rank = statistics.findViewById(R.id.tvRank);
        RecyclerView questions = statistics.findViewById(R.id.rvStatistics);
        // The wait covers both the rank text and the three question rows before any of them is
        // read.
        Wait.until(() -> rank.length() > 0 && questions.getAdapter().getItemCount() == 3);
        assertEquals("班级排名 第3名", rank.getText().toString());
        // The half-circle shows progress 10, the counters read 2 right and 1 wrong, and question
        // row 1 is the wrong one.
        assertEquals(10, statistics.<SemicircleProgressBar>findViewById(R.id.spb).getProgress());
        assertEquals("正确 2", statistics.<TextView>findViewById(R.id.clv1).getText().toString());
        assertEquals("错误 1", statistics.<TextView>findViewById(R.id.clv2).getText().toString());
        assertEquals("错误", row(questions, 1, R.id.tv_question_right));

        statistics.findViewById(R.id.iv_back).performClick();
        assertTrue(statistics.isFinishing());
        Wait.idle(); // lets ButterKnife's click debouncing re-enable clicks for the next test
    }

    @Test
    public void aFailedPageIsToldAndAskedForAgain() {
        login("fzx123");
        // Page one fails at first. The test expects the 数据获取失败 toast and then 10 rows, so the
        // first page must be asked for again without any user action.
        Backend.failNext("/task/list");
        ShadowToast.reset();
        FzxTaskActivity screen = tasks();
        RecyclerView list = list(screen);
        SmartRefreshLayout refresh = screen.findViewById(R.id.swipeToLoadLayout);
        Wait.until(() -> "数据获取失败".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 10);

        // A failed load-more is reported by a toast, and loading has already stopped when the
        // toast shows. The second autoLoadmore can therefore start at once, and it reaches 11.
        Backend.failNext("/task/list");
        ShadowToast.reset();
        refresh.autoLoadmore();
        Wait.until(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(refresh.isLoading());
        refresh.autoLoadmore();
        Wait.until(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void pagingAppendsStopsAtTheEndAndComesBackOnPageOne() {
        login("fzx123");
        // The controller is kept so the screen can be paused and resumed later in the test.
        ActivityController<FzxTaskActivity> controller = Robolectric.buildActivity(FzxTaskActivity.class).setup();
        RecyclerView list = list(controller.get());
        SmartRefreshLayout refresh = controller.get().findViewById(R.id.swipeToLoadLayout);
        Wait.until(() -> list.getAdapter().getItemCount() == 10);
        refresh.autoLoadmore();
        Wait.until(() -> !refresh.isLoading());
        ShadowToast.reset();
        // A second load-more after the 11th row finds no more: the end toast shows and the count
        // stays at 11.
        refresh.autoLoadmore();
        Wait.until(() -> !refresh.isLoading());
        assertEquals("没有更多,到底了", ShadowToast.getTextOfLatestToast());
        assertEquals(11, list.getAdapter().getItemCount());

        // Back from another screen: the list starts again at page one, without doubled rows.
        controller.pause().resume();
        // The count returns to 10, not 21, because the resumed screen replaces the list with page
        // one.
        Wait.until(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void statusFuncPassesSuccessAndThrowsTheServersMessage() {
        // Code 0 counts as success, and call hands back the very same object.
        TaskListVo ok = new Gson().fromJson("{\"code\":0,\"msg\":\"成功\",\"data\":[]}", TaskListVo.class);
        assertSame(ok, new StatusFunc<TaskListVo>().call(ok));
        // Code 2 makes call throw ApiException, whose status carries the server's msg.
        TaskListVo refused = new Gson().fromJson("{\"code\":2,\"msg\":\"登录已失效\"}", TaskListVo.class);
        try {
            new StatusFunc<TaskListVo>().call(refused);
            fail();
        } catch (ApiException e) {
            assertEquals("登录已失效", e.getStatus().getMsg());
        }
    }

    @Test
    public void passwordCheckBlocksTheCallBeforeTheServer() {
        // vertifyPsw accepts fzx123 and refuses null, a five-character password and a password
        // containing a space.
        assertTrue(StringUtils.vertifyPsw("fzx123"));
        assertFalse(StringUtils.vertifyPsw(null));
        assertFalse(StringUtils.vertifyPsw("fzx12"));
        assertFalse(StringUtils.vertifyPsw("fzx 123"));
        // Refused on the device: the toast shows at once, no request leaves.
        assertNull(login("abc"));
        assertEquals(HINT, ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}

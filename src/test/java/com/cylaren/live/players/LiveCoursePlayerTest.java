/*
 * Tests the live-course player and the course detail screen that leads to it, against the test
 * backend and the NIM chat room service as the tests run them. Entering a room goes through
 * LiveRoomManager.enterLiveRoom, and the intent it starts is built into a
 * LiveCoursePlayerActivity. The tests check the video URI, chat sends, the member list and the
 * orientation switch. They also check the live button's intent extras on MineCourseDetailActivity
 * and a recorded course's last-watched lesson after a failed load. Failed entry, chat loading or
 * sending each give a toast and change nothing.
 */
package com.cylaren.live.players;

import com.cylaren.live.testing.LoggedIn;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.cylaren.live.R;
import com.cylaren.live.activity.LiveCoursePlayerActivity;
import com.cylaren.live.activity.MineCourseDetailActivity;
import com.cylaren.live.manager.LiveRoomManager;
import com.cylaren.live.manager.constant.CourseCons;
import com.cylaren.live.testing.Backend;
import com.cylaren.live.testing.Wait;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Entering a live room opens the live player on the room's stream, with its chat room's
 * discussion and members; MineCourseDetailActivity's live button enters it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCoursePlayerTest {

    private static final String PULL_URL = "rtmp://live.lessons.example/live/1003";
    private Application app;
    private String roomId;

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
        // System.nanoTime gives each test its own room id, so chat state left under another test's
        // room is not met again.
        roomId = "room-" + System.nanoTime();
    }

    /** What LoginActivity saves after a password login. */
    private void logIn() {
        LoggedIn.as("student1");
    }

    /** The intent of the next screen started, once there is one. */
    private Intent started() {
        Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the intent once one has been started.
        Wait.until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    private LiveCoursePlayerActivity enterLiveRoom() {
        LiveRoomManager.enterLiveRoom(app, 1003, roomId, PULL_URL, "第三讲", "http://www.lessons.example:82/share/1");
        // The player is built from the started intent, so it gets the extras that enterLiveRoom
        // put in.
        return Robolectric.buildActivity(LiveCoursePlayerActivity.class, started()).setup().get();
    }

    private MineCourseDetailActivity mine(int courseType, int courseId) {
        return Robolectric.buildActivity(MineCourseDetailActivity.class, new Intent(app, MineCourseDetailActivity.class)
                .putExtra("COURSE_TYPE", courseType).putExtra("COURSE_ID", courseId)).setup().get();
    }

    private static int rows(LiveCoursePlayerActivity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Gives -1 while the list or its adapter is missing, so waiting for 0 rows cannot pass
        // before the adapter is set.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String row(LiveCoursePlayerActivity activity, int listId, int textId) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        // Measuring and laying out at a fixed size makes the RecyclerView create its child views;
        // without this, getChildAt(0) finds no row.
        list.layout(0, 0, 1080, 1200);
        return ((TextView) list.getChildAt(0).findViewById(textId)).getText().toString();
    }

    private static void send(LiveCoursePlayerActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.editTextMessage)).setText(text);
        activity.findViewById(R.id.buttonSendMessage).performClick();
    }

    @Test
    public void playsTheStreamShowsTheChatAndTheMembers() {
        logIn();
        LiveCoursePlayerActivity activity = enterLiveRoom();
        VideoView videoView = activity.findViewById(R.id.vv_super_player);
        // The video view plays the pull URL passed to enterLiveRoom.
        assertEquals(PULL_URL, shadowOf(videoView).getVideoURIString());

        // An empty adapter means the chat room has loaded, so sending can begin.
        Wait.until(() -> rows(activity, R.id.messageListView) == 0);
        send(activity, "老师好");
        Wait.until(() -> rows(activity, R.id.messageListView) == 1);
        // A chat row shows the sender's name, a full-width colon, then the text.
        assertEquals("student1：老师好", row(activity, R.id.messageListView, R.id.tv_chat_message));
        // A successful send clears the input.
        assertEquals("", ((EditText) activity.findViewById(R.id.editTextMessage)).getText().toString());

        activity.findViewById(R.id.rb_member).performClick();
        // student1 is the room's only member.
        Wait.until(() -> rows(activity, R.id.swipe_target) == 1);
        assertEquals("student1", row(activity, R.id.swipe_target, R.id.tv_name_member));

        activity.findViewById(R.id.img_switcher).performClick();
        // The switcher requests sensor landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void theLiveButtonOfASingleLiveCourseOpensItsLiveLessonsRoom() {
        logIn();
        MineCourseDetailActivity detail = mine(CourseCons.Type.LIVING, 1);
        View live = detail.findViewById(R.id.bt_live);
        // The live button appears only after the course detail has loaded.
        Wait.until(() -> live.getVisibility() == View.VISIBLE);
        live.performClick();
        Intent player = started();
        assertEquals(LiveCoursePlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player intent carries room id 701003 and the same pull URL used by the other tests.
        assertEquals("701003", player.getStringExtra(LiveCoursePlayerActivity.EXTRA_ROOM_ID));
        assertEquals(PULL_URL, player.getStringExtra(LiveCoursePlayerActivity.EXTRA_PULL_URL));
    }

    @Test
    public void aRecordedCourseShowsTheLessonLastWatchedAndSharesOnlyOnceLoaded() {
        logIn();
        // Only the next detail request fails, so the second screen below loads normally.
        Backend.failNext("/api/course/queryCourseDetailsByCourseId");
        MineCourseDetailActivity failed = mine(CourseCons.Type.VIDEO, 6);
        Wait.until(() -> failed.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        // Tapping iv_right on the failed page opens no popup window.
        failed.findViewById(R.id.iv_right).performClick();
        assertNull(shadowOf(app).getLatestPopupWindow());

        TextView last = mine(CourseCons.Type.VIDEO, 6).findViewById(R.id.tv_last_time);
        Wait.until(() -> last.length() > 0);
        assertEquals("上次观看找规律", last.getText().toString());
        assertEquals(View.VISIBLE, last.getVisibility());
    }

    @Test
    public void aFailedEntryOrSendIsToldAndChangesNothing() {
        // Built directly from an intent, before any login and without enterLiveRoom, so loading
        // the chat room fails.
        LiveCoursePlayerActivity orphan = Robolectric.buildActivity(LiveCoursePlayerActivity.class,
                new Intent(app, LiveCoursePlayerActivity.class).putExtra(LiveCoursePlayerActivity.EXTRA_ROOM_ID, roomId)
                        .putExtra(LiveCoursePlayerActivity.EXTRA_PULL_URL, PULL_URL)).setup().get();
        // String.valueOf keeps the check from failing on a null toast before any toast has been
        // shown.
        Wait.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("聊天室加载失败"));
        // Touching the input area of a player whose chat failed starts no screen.
        orphan.findViewById(R.id.editTextMessage_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Entered before logging in and with a null last argument, the entry fails with code 400
        // and starts no player.
        LiveRoomManager.enterLiveRoom(app, 1003, roomId, PULL_URL, "第三讲", null);
        Wait.until(() -> "进入直播间失败：code:400".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());

        logIn();
        LiveCoursePlayerActivity activity = enterLiveRoom();
        Wait.until(() -> rows(activity, R.id.messageListView) == 0);
        // Leaving the chat room behind the player's back makes its next send fail with 403.
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        send(activity, "老师好");
        Wait.until(() -> "消息发送失败：code:403".equals(ShadowToast.getTextOfLatestToast()));
        // The failed message is not added to the list.
        assertEquals(0, rows(activity, R.id.messageListView));
    }
}

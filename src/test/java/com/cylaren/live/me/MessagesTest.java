package com.cylaren.live.me;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cylaren.live.R;
import com.cylaren.live.activity.MessageActivity;
import com.cylaren.live.activity.MessageDetailActivity;
import com.cylaren.live.event.MsgCountEvent;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.testing.Wait;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J29: the message list, a message's page with the unread count after it, edit / select all /
 * delete.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private MessageActivity messages;
    private RecyclerView list;

    @Before
    public void setUp() {
        Screens.login();
        IntentController.toMessage(RuntimeEnvironment.getApplication());
        messages = Screens.next(MessageActivity.class);
        list = messages.findViewById(R.id.swipe_target);
    }

    @Test
    public void opensAMessageAndTheUnreadCountDrops() {
        Counts counts = new Counts();
        EventBus.getDefault().register(counts);
        Screens.tap(list, 5, 1);
        MessageDetailActivity page = Screens.next(MessageDetailActivity.class);
        TextView content = page.findViewById(R.id.tv_message_content);
        Wait.until(() -> content.length() > 0);
        assertEquals("《全等三角形的判定》今天开讲，记得准时进入直播间。", content.getText().toString());
        assertEquals("课程消息", text(page, R.id.tv_title));
        assertTrue(text(page, R.id.tv_date).matches("\\d{4}\\.\\d{2}\\.\\d{2} 09:00"));
        Wait.until(() -> counts.last == 2);
        EventBus.getDefault().unregister(counts);
    }

    @Test
    public void eachTypeHasItsTitle() {
        String[] titles = {"系统消息", "课程消息", "站内信", "优惠券过期", "系统消息"};
        for (int i = 0; i < titles.length; i++) {
            Screens.tap(list, 5, i);
            assertEquals(titles[i], shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                    .getStringExtra(MessageDetailActivity.TYPE_MESSAGE));
        }
    }

    @Test
    public void deletesTheSelectionAndThenAll() {
        Wait.until(() -> list.getAdapter().getItemCount() == 5);
        click(R.id.tv_right);
        assertEquals("完成", text(messages, R.id.tv_right));
        click(R.id.tv_del);
        assertEquals("请选择你要删除的消息", ShadowToast.getTextOfLatestToast());
        // one picked, then all, then the first one dropped again: the first one stays
        Screens.tap(list, 5, 0);
        click(R.id.ll_selectall);
        Screens.tap(list, 5, 0);
        click(R.id.tv_del);
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        Wait.until(() -> list.getChildCount() == 1);
        assertEquals("欢迎使用在线课堂，祝你学习进步！", text(list.getChildAt(0), R.id.tv_content));
        click(R.id.ll_selectall);
        click(R.id.tv_del);
        Wait.until(() -> messages.findViewById(R.id.empty_layout).isShown());
    }

    private void click(int id) {
        messages.findViewById(id).performClick();
        Wait.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static class Counts {
        volatile int last = -1;

        @Subscribe
        public void onCount(MsgCountEvent event) {
            last = event.getCount();
        }
    }
}

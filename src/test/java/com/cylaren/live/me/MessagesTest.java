/*
 * Tests the message screen, reached by Screens.fromMine tapping the 我的 tab's message row as
 * student1, against five server messages. Opening one message drops the main screen's unread count
 * from 3 to 2, and each row's intent must carry its type title. Deleting goes in two steps: a
 * selection first, then select all, ending on the empty layout. A failed refresh empties the list.
 * tearDown destroys the main screen through Screens.stop.
 */
package com.cylaren.live.me;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cylaren.live.R;
import com.cylaren.live.activity.MessageActivity;
import com.cylaren.live.activity.MessageDetailActivity;
import com.cylaren.live.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.cylaren.live.me.Screens.click;
import static com.cylaren.live.me.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message list, a message's page and the 我的 tab's unread count after it, edit / select
 * all / delete.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private MessageActivity messages;
    private RecyclerView list;

    @Before
    public void setUp() {
        messages = Screens.fromMine(R.id.ll_message, MessageActivity.class);
        // The RecyclerView inside the refresh layout, which every test reads rows from.
        list = messages.findViewById(R.id.swipe_target);
    }

    @After
    public void tearDown() {
        Screens.stop();
    }

    @Test
    public void opensAMessageAndTheUnreadCountDrops() {
        // The count must reach 3 before the tap, so the later drop to 2 comes from opening this
        // message.
        Wait.until(() -> "3".equals(text(Screens.main, R.id.tv_msg_count)));
        Screens.tap(list, 5, 1);
        MessageDetailActivity page = Screens.next(MessageDetailActivity.class);
        TextView content = page.findViewById(R.id.tv_message_content);
        Wait.until(() -> content.length() > 0);
        assertEquals("《全等三角形的判定》今天开讲，记得准时进入直播间。", content.getText().toString());
        assertEquals("课程消息", text(page, R.id.tv_title));
        // Only the date's format and the 09:00 time are fixed, because the date itself varies.
        assertTrue(text(page, R.id.tv_date).matches("\\d{4}\\.\\d{2}\\.\\d{2} 09:00"));
        Wait.until(() -> "2".equals(text(Screens.main, R.id.tv_msg_count)));
    }

    @Test
    public void eachTypeHasItsTitle() {
        String[] titles = {"系统消息", "课程消息", "站内信", "优惠券过期", "系统消息"};
        for (int i = 0; i < titles.length; i++) {
            Screens.tap(list, 5, i);
            // The started intent is read straight off the queue instead of through Screens.next,
            // so no detail screen is built. Each tap's intent is taken before the next tap.
            assertEquals(titles[i], shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                    .getStringExtra(MessageDetailActivity.TYPE_MESSAGE));
        }
    }

    @Test
    public void deletesTheSelectionAndThenAll() {
        Wait.until(() -> list.getAdapter().getItemCount() == 5);
        click(messages, R.id.tv_right);
        // In edit mode the right button reads 完成.
        assertEquals("完成", text(messages, R.id.tv_right));
        click(messages, R.id.tv_del);
        // Deleting with nothing picked only shows this toast.
        assertEquals("请选择你要删除的消息", ShadowToast.getTextOfLatestToast());
        // one picked, then all, then the first one dropped again: the first one stays
        Screens.tap(list, 5, 0);
        click(messages, R.id.ll_selectall);
        Screens.tap(list, 5, 0);
        click(messages, R.id.tv_del);
        // The adapter drops to one first, and the row views follow after layout, so both are
        // awaited.
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        Wait.until(() -> list.getChildCount() == 1);
        assertEquals("欢迎使用在线课堂，祝你学习进步！",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // Select all then delete clears the last message and shows the empty layout.
        click(messages, R.id.ll_selectall);
        click(messages, R.id.tv_del);
        Wait.until(() -> messages.findViewById(R.id.empty_layout).isShown());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedRefreshEmptiesTheList() {
        // The message list query that the pulled refresh calls, failed once by the backend.
        Screens.refreshFails(messages, R.id.refresh_layout, "/app/api/user/queryMsgList", list);
    }
}

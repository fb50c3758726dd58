package com.cylaren.live.me;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cylaren.live.R;
import com.cylaren.live.activity.NoteDetailActivity;
import com.cylaren.live.activity.NotesActivity;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J30: the note list, a note's page, edit / select all / delete down to the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    private NotesActivity notes;
    private RecyclerView list;

    @Before
    public void setUp() {
        Screens.login();
        IntentController.toNotes(RuntimeEnvironment.getApplication());
        notes = Screens.next(NotesActivity.class);
        list = notes.findViewById(R.id.swipe_target);
    }

    @Test
    public void opensANote() {
        Screens.tap(list, 3, 0);
        NoteDetailActivity page = Screens.next(NoteDetailActivity.class);
        assertEquals("八年级数学同步直播班", text(page.findViewById(R.id.tv_course_name)));
        assertEquals("三角形两边之和大于第三边。", text(page.findViewById(R.id.tv_note_content)));
        assertFalse(text(page.findViewById(R.id.tv_note_title)).isEmpty());
        assertTrue(text(page.findViewById(R.id.tv_date)).matches("\\d{4}\\.\\d{2}\\.\\d{2} 20:00"));
    }

    @Test
    public void deletesTheSelectionAndThenAll() {
        Wait.until(() -> list.getAdapter().getItemCount() == 3);
        click(R.id.tv_right);
        assertEquals("取消", text(notes.findViewById(R.id.tv_right)));
        click(R.id.tv_del);
        assertEquals("请选择你要删除的消息", ShadowToast.getTextOfLatestToast());
        Screens.tap(list, 3, 1);
        click(R.id.tv_del);
        Wait.until(() -> list.getAdapter().getItemCount() == 2);
        click(R.id.ll_selectall);
        click(R.id.tv_del);
        Wait.until(() -> notes.findViewById(R.id.empty_layout).isShown());
        assertFalse(notes.findViewById(R.id.view_time_line).isShown());
    }

    private void click(int id) {
        notes.findViewById(id).performClick();
        Wait.idle();
    }

    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }
}

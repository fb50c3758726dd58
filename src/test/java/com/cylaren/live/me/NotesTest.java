/*
 * Tests the notes screen, opened as student1 from the 我的 tab through Screens.fromMine, against
 * three server notes. Opening the first note shows its course, content, a title and a date at
 * 20:00. A failed refresh of the course-note query empties the list. In edit mode one picked note
 * is deleted, then select all removes the other two and the empty layout replaces the time line.
 */
package com.cylaren.live.me;

import android.support.v7.widget.RecyclerView;

import com.cylaren.live.R;
import com.cylaren.live.activity.NoteDetailActivity;
import com.cylaren.live.activity.NotesActivity;
import com.cylaren.live.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.cylaren.live.me.Screens.click;
import static com.cylaren.live.me.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The note list, a note's page, edit / select all / delete down to the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    private NotesActivity notes;
    private RecyclerView list;

    @Before
    public void setUp() {
        notes = Screens.fromMine(R.id.tv_notes, NotesActivity.class);
        list = notes.findViewById(R.id.swipe_target);
    }

    @After
    public void tearDown() {
        Screens.stop();
    }

    @Test
    public void opensANote() {
        // Waits for all three notes, then opens the first.
        Screens.tap(list, 3, 0);
        NoteDetailActivity page = Screens.next(NoteDetailActivity.class);
        assertEquals("八年级数学同步直播班", text(page, R.id.tv_course_name));
        assertEquals("三角形两边之和大于第三边。", text(page, R.id.tv_note_content));
        assertFalse(text(page, R.id.tv_note_title).isEmpty());
        // Only the date's format and the 20:00 time are pinned.
        assertTrue(text(page, R.id.tv_date).matches("\\d{4}\\.\\d{2}\\.\\d{2} 20:00"));
    }

    @Test
    public void aFailedRefreshEmptiesTheList() {
        Screens.refreshFails(notes, R.id.swipeToLoadLayout, "/app/api/course/courseNoteAll", list);
    }

    @Test
    public void deletesTheSelectionAndThenAll() {
        Wait.until(() -> list.getAdapter().getItemCount() == 3);
        click(notes, R.id.tv_right);
        // On this screen the edit button reads 取消, where the message screen shows 完成.
        assertEquals("取消", text(notes, R.id.tv_right));
        click(notes, R.id.tv_del);
        assertEquals("请选择你要删除的消息", ShadowToast.getTextOfLatestToast());
        Screens.tap(list, 3, 1);
        click(notes, R.id.tv_del);
        // Deleting the picked middle note leaves two.
        Wait.until(() -> list.getAdapter().getItemCount() == 2);
        click(notes, R.id.ll_selectall);
        click(notes, R.id.tv_del);
        Wait.until(() -> notes.findViewById(R.id.empty_layout).isShown());
        // With the list empty, the time-line view is hidden too.
        assertFalse(notes.findViewById(R.id.view_time_line).isShown());
    }
}

/*
 * Tests the top of the 选课 tab: the grade label, the pager's page titles, which follow the saved
 * section, and the two cases that send the user to SelectSubjectActivity. titles() joins every
 * page title of the pager with spaces. Unlike the other tab tests, setUp saves no section, so each
 * test chooses its own.
 */
package com.cylaren.live.main;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cylaren.live.R;
import com.cylaren.live.activity.LoginActivity;
import com.cylaren.live.activity.MainActivity;
import com.cylaren.live.activity.SearchActivity;
import com.cylaren.live.activity.SelectSubjectActivity;
import com.cylaren.live.event.UpdateAccountEvent;
import com.cylaren.live.testing.Backend;
import com.cylaren.live.testing.Wait;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The 选课 tab: grade, 精品课 plus one tab per subject of the section, the gates. */
@RunWith(RobolectricTestRunner.class)
public class SpellingClassTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
    }

    @After
    public void tearDown() {
        Tabs.stop();
    }

    private static String titles(ViewPager pager) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.append(pager.getAdapter().getPageTitle(i)).append(' ');
        }
        // trim drops the space the loop leaves after the last title.
        return titles.toString().trim();
    }

    @Test
    public void showsTheGradeAndOneTabPerSubjectAndReloadsOnANewSection() {
        Tabs.choose(2, 22);
        MainActivity main = Tabs.start(0);
        ViewPager pager = main.findViewById(R.id.vp_pager);
        Wait.until(() -> pager.getAdapter() != null);
        assertEquals("八年级", ((TextView) main.findViewById(R.id.tv_bar_grade)).getText().toString());
        assertEquals("精品课 语文 数学 英语 物理 化学", titles(pager));

        // A new section is saved and the account event posted. The wait then expects the pager
        // rebuilt with five pages: 精品课 plus four subjects.
        Tabs.choose(1, 11);
        EventBus.getDefault().post(new UpdateAccountEvent("subjectId"));
        Wait.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        assertEquals("精品课 语文 数学 英语 科学", titles(pager));

        // When logged out, the right bar icon leads to LoginActivity and the search icon to
        // SearchActivity.
        main.findViewById(R.id.iv_bar_right).performClick();
        assertEquals(LoginActivity.class, Tabs.next(main));
        main.findViewById(R.id.ic_bar_search).performClick();
        assertEquals(SearchActivity.class, Tabs.next(main));
    }

    @Test
    public void withoutASectionOrWithFewerThanFourSubjectsTheUserChoosesAgain() {
        // No section has been saved in this test, so the start goes straight to
        // SelectSubjectActivity.
        MainActivity main = Tabs.start(0);
        assertEquals(SelectSubjectActivity.class, Tabs.next(main));
        Tabs.stop();
        // With section 9 the redirect comes only after loading, so it is awaited rather than read
        // at once.
        Tabs.choose(9, 91);
        MainActivity other = Tabs.start(0);
        Wait.until(() -> Tabs.next(other) == SelectSubjectActivity.class);
    }
}

/*
 * Checks MainActivity's bottom tabs and its start-up version check through Tabs. setUp resets the
 * Backend and saves section 2 and grade 22, and tearDown destroys the screen. The tab test clicks
 * each button from the last to the first. Of the four tab fragments, only the one for the clicked
 * button may be visible. The version test publishes version 2 and expects a dialog only on a
 * logged-in start.
 */
package com.cylaren.live.main;

import com.cylaren.live.testing.LoggedIn;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.cylaren.live.R;
import com.cylaren.live.activity.MainActivity;
import com.cylaren.live.fragment.LiveCourseFragment;
import com.cylaren.live.fragment.MineFragment;
import com.cylaren.live.fragment.SpellingClassFragment;
import com.cylaren.live.fragment.UserInfoFragment;
import com.cylaren.live.testing.Backend;
import com.cylaren.live.testing.Wait;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The four bottom tabs, back, and what a logged-in start asks the server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
        Tabs.choose(2, 22);
    }

    @After
    public void tearDown() {
        Tabs.stop();
    }

    @Test
    public void eachTabShowsItsScreenAndBackExits() {
        MainActivity main = Tabs.start(0);
        List<Class<?>> screens = Arrays.asList(SpellingClassFragment.class, LiveCourseFragment.class, MineFragment.class, UserInfoFragment.class);
        int added = 0;
        // Going from 3 down to 0 ends on tab 0. After each click, every tab fragment found must be
        // visible exactly when it belongs to the clicked button.
        for (int tab : new int[]{3, 2, 1, 0}) {
            main.findViewById(Tabs.BUTTONS[tab]).performClick();
            Wait.idle();
            // Reset on each pass, so the final check counts only the last pass: all four fragments
            // must be added by then.
            added = 0;
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (screens.contains(fragment.getClass())) {
                    assertEquals(fragment.getClass() == screens.get(tab), fragment.isVisible());
                    added++;
                }
            }
        }
        assertEquals(4, added);
        // Back on the first tab finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void onlyALoggedInStartChecksTheVersion() {
        Backend.publishVersion(2);
        MainActivity main = Tabs.start(0);
        ViewPager pager = main.findViewById(R.id.vp_pager);
        Wait.until(() -> pager.getAdapter() != null);
        // When logged out, no dialog appears even though version 2 is published.
        assertNull(ShadowDialog.getLatestDialog());
        // The first screen is destroyed before logging in, so the second start builds a fresh
        // MainActivity.
        Tabs.stop();
        LoggedIn.as("student1");
        Tabs.start(0);
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}

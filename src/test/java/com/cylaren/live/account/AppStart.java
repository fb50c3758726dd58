package com.cylaren.live.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylaren.live.R;
import com.cylaren.live.activity.SelectSubjectActivity;
import com.cylaren.live.activity.SplashActivity;
import com.cylaren.live.activity.WelcomeActivity;
import com.cylaren.live.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README, not a test; its name keeps it out of the test run): {@code mvn -B -q test
 * -Dtest=AppStart} starts the stub server, launches SplashActivity with the permissions granted,
 * follows each screen the app opens and prints its activity and visible texts, making a choice on
 * the welcome (同意, then the last guide page) and section screens (八年级); it ends at the main
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws InterruptedException {
        System.out.println("stub server on port " + Backend.start());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (true) {
            for (int i = 0; i < 40; i++) { // 4 s of the app's clock, 2 s for the server's answers
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            List<String> texts = new ArrayList<>();
            visibleTexts(screen.getWindow().getDecorView(), texts);
            System.out.println("[" + screen.getClass().getSimpleName() + "] " + String.join(" | ", texts));
            if (screen instanceof WelcomeActivity) {
                screen.findViewById(R.id.tv_agreement_yes).performClick();
                ViewPager pager = screen.findViewById(R.id.guide_vp);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                ShadowLooper.idleMainLooper();
                System.out.println("  tap 同意, swipe to the last guide page, tap it");
                for (int i = 0; i < pager.getChildCount(); i++) {
                    if (pager.getChildAt(i).hasOnClickListeners()) pager.getChildAt(i).performClick();
                }
            } else if (screen instanceof SelectSubjectActivity) {
                System.out.println("  tap 八年级");
                ((View) Screens.withText(screen.getWindow().getDecorView(), "八年级").getParent()).performClick();
            }
            Intent next = Screens.started();
            if (next == null) break;
            screen = Screens.open(next);
        }
        System.out.println("ends at " + screen.getClass().getSimpleName());
    }

    private static void visibleTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

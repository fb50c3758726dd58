/*
 * Robolectric test that starts the course video player from an intent carrying a video URL and
 * title, then checks the video source, the title text, the landscape request and the network
 * toast. It then fakes the end of playback to reach the end dialog and confirms that its positive
 * button finishes the activity.
 */
package com.cylaren.live.players;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;
import android.widget.VideoView;

import com.cylaren.live.R;
import com.cylaren.live.activity.VideoCoursePlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video player plays the URL of its extras full screen and closes after its end dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCoursePlayerTest {

    @Test
    public void playsTheUrlOfItsExtrasAndClosesAfterTheEndDialog() {
        String url = "http://www.lessons.example:82/video/2001.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCoursePlayerActivity.class)
                .putExtra(VideoCoursePlayerActivity.EXTRA_VIDEO_URL, url)
                .putExtra(VideoCoursePlayerActivity.EXTRA_VIDEO_TITLE, "语法第一讲");
        // setup() drives the activity through create, start, resume and visible, so everything
        // done in those callbacks, the toast included, has happened before the checks below.
        VideoCoursePlayerActivity activity = Robolectric.buildActivity(VideoCoursePlayerActivity.class, intent).setup().get();

        VideoView videoView = activity.findViewById(R.id.vv_super_player);
        // The shadow records the URI handed to the VideoView instead of playing it, so this
        // compares the exact string taken from the extra.
        assertEquals(url, shadowOf(videoView).getVideoURIString());
        assertEquals("语法第一讲", ((TextView) activity.findViewById(R.id.tv_player_title)).getText().toString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals("当前网络环境是手机网络", ShadowToast.getTextOfLatestToast());

        // The completion is fired by hand with a null MediaPlayer, so the activity's completion
        // handler must not touch its argument or this line throws.
        shadowOf(videoView).getOnCompletionListener().onCompletion(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("视频播放结束", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        // The click has to reach the dialog's own button view for the activity to finish.
        dialog.findViewById(R.id.btn_dialog_positive).performClick();
        assertTrue(activity.isFinishing());
    }
}

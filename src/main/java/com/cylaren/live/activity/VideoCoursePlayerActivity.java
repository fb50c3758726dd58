/*
 * Plays one video course full screen in a SuperPlayer, taking the URL and title from the launching
 * intent. onInit reads the extras before it configures the player, because the player chain ends
 * by starting playback with those values. The activity forwards its pause, resume, destroy and
 * configuration-change callbacks to the player. It reacts to network changes reported by the
 * player with toasts. When playback completes it shows a dialog whose confirm button closes the
 * activity.
 */
package com.cylaren.live.activity;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.cylaren.core.base.BaseActivity;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.core.widget.CommonDialog;
import com.cylaren.live.R;
import com.cylaren.live.widget.videoplayer.SuperPlayer;

public class VideoCoursePlayerActivity extends BaseActivity implements SuperPlayer.NetworkStateListener {

    /**
     * Intent keys that a caller sets; loadIntentExtras reads both as strings, and a missing key
     * leaves the matching field null.
     */
    public static final String EXTRA_VIDEO_TITLE = "intent.video_title";
    public static final String EXTRA_VIDEO_URL = "intent.video_url";

    @BindView(R.id.video_player)
    SuperPlayer videoPlayer;

    private String videoUrl;
    private String videoTitle;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_video_course_player;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        loadIntentExtras();
        initPlayer();
    }

    private void loadIntentExtras() {
        videoUrl =getIntent().getStringExtra(EXTRA_VIDEO_URL);
        videoTitle =getIntent().getStringExtra(EXTRA_VIDEO_TITLE);
    }

    private void initPlayer() {
        // Network checking is switched on and this activity is registered as the listener, so the
        // player invokes the four network callbacks below. play(videoUrl, false) is the last call
        // in the chain and runs after all listeners and the title are set.
        videoPlayer.setNetworkCheckEnabled(true)
                .setOnNetworkStateListener(this)
                .setOnPlayStateListener(new SuperPlayer.PlayStateListener() {
                    @Override
                    public void onStateChanged() {
                    }
                })
                .setOnCompleteListener(new Runnable() {
                    @Override
                    public void run() {
                            // mContext comes from the base class; it is used here because inside
                            // the anonymous Runnable, this refers to the Runnable rather than the
                            // activity.
                            CommonDialog.Builder builder = new CommonDialog.Builder(VideoCoursePlayerActivity.this.mContext);
                            builder.setTitle("提示")
                                    .setMessage("视频播放结束")
                                    .setPositiveButton("确定", new CommonDialog.OnClickListener() {
                                @Override
                                public void onClick(Dialog dialog, int which) {
                                    VideoCoursePlayerActivity.this.finish();
                                }
                            });
                            CommonDialog dialog = new CommonDialog(builder);
                            dialog.show();
                    }
                })
                .setOnProgressListener(new SuperPlayer.ProgressListener() {
                    @Override
                    public void onProgress(int progress, int maxProgress) {
                    }
                })
                .setOnSizeChangeListener(new SuperPlayer.SizeChangeListener() {
                    @Override
                    public void onSizeChanged(int width, int height) {

                    }
                })
                .setTitle(videoTitle)
                .play(videoUrl, false);
        // These three calls run after play() has already been issued; applyLayout is called last,
        // once the scale type and the full-screen-only flag are set.
        videoPlayer.setScaleType("16:9");
        videoPlayer.setFullScreenOnly(true);//全屏
        videoPlayer.applyLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle override calls the superclass first and then forwards the event to the
        // player's method of the same name; the null check skips forwarding when the field is
        // unset.
        if (videoPlayer != null) {
            videoPlayer.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.onDestroy(); //Player销毁
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoPlayer != null) {
            videoPlayer.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onWifiConnected() {
        ToastUtils.show("当前网络环境是WiFi");
    }

    @Override
    public void onMobileNetworkConnected() {
        ToastUtils.show("当前网络环境是手机网络");
    }

    @Override
    public void onNetworkDisconnected() {
        ToastUtils.show("网络连接断开");
    }

    @Override
    public void onNoNetwork() {
        ToastUtils.show("无网络连接");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The fullscreen flag is set again on every focus gain, so it is restored after the window
        // loses and regains focus; below API 19 nothing is done.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

    }

}

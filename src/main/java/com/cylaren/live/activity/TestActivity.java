/*
 * Plays one fixed video in a SuperPlayer, exercising its options: network checking with this
 * activity as the listener, empty play-state, completion, progress and size listeners, a title and
 * a 16:9 scale. The player's height is set from the screen width. The activity forwards pause,
 * resume, destroy and configuration changes to the player. Each network callback shows a toast
 * naming the network state.
 */
package com.cylaren.live.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cylaren.core.base.BaseActivity;
import com.cylaren.core.utils.ScreenUtils;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.widget.videoplayer.SuperPlayer;

public class TestActivity extends BaseActivity implements SuperPlayer.NetworkStateListener{
    @BindView(R.id.video_player)
    SuperPlayer videoPlayer;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_test;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        reserved();
        initPlayer();
    }

    private void initPlayer() {

        // Each setter returns the player, so one chain configures it and starts playback at the
        // end.
        videoPlayer
                .setNetworkCheckEnabled(true)
                .setOnNetworkStateListener(this)
                .setOnPlayStateListener(new SuperPlayer.PlayStateListener() {
                    @Override
                    public void onStateChanged() {
                    }
                })
                .setOnCompleteListener(new Runnable() {
                    @Override
                    public void run() {
                    }
                })
                .setOnProgressListener(new SuperPlayer.ProgressListener() {
                    @Override
                    public void onProgress(int position, int duration) {
                    }
                })
                .setOnSizeChangeListener(new SuperPlayer.SizeChangeListener() {
                    @Override
                    public void onSizeChanged(int width, int height) {
                    }
                })
                .setTitle("羚羊木雕")
                .play("http://vod.example/video/sample.mp4"
                        , false);
        videoPlayer.setScaleType("16:9");

        ViewGroup.LayoutParams params = videoPlayer.getLayoutParams();
        // The height is the screen width times 9/16 in integer maths. For example, a
        // 1080-pixel-wide screen gives 1080 * 9 / 16 = 607, with 607.5 truncated. Multiplying
        // first avoids the loss that dividing first would cause.
        params.height = ScreenUtils.getScreenWidth(mContext) * 9 /16;
        videoPlayer.setLayoutParams(params);
        videoPlayer.applyLayout();
    }

    private void reserved() {
    }


    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle step runs the activity's own handling first and then the player's. The
        // null check covers a cleared binding.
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
            videoPlayer.onDestroy();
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
        // The player calls this and the three callbacks below because network checking is enabled
        // and this activity is set as its network listener.
        ToastUtils.show("当前网络环境是WiFi");
    }

    @Override
    public void onMobileNetworkConnected() {
        ToastUtils.show("当前网络环境是W手机网络");
    }

    @Override
    public void onNetworkDisconnected() {
        ToastUtils.show("网络连接断开");
    }

    @Override
    public void onNoNetwork() {
        ToastUtils.show("无网络连接");
    }
}

/*
 * Wraps a VideoView with a title, a play/pause word, a seek bar and a time label inflated from a
 * layout. play sets the source and starts playback, then stateChanged refreshes the button and
 * restarts progressUpdate. progressUpdate is a handler loop that updates the bar, the time and
 * ProgressListener once a second while the video plays. toggleFullScreen and
 * onConfigurationChanged set the full-screen mode, and applyLayout turns it into a layout height
 * and a window flag. Outside full screen, onMeasure applies the aspect ratio. An optional
 * connectivity receiver reports network changes until onDestroy unregisters it.
 */
package com.cylaren.live.widget.videoplayer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.cylaren.live.R;

import java.util.Locale;

/**
 * 视频播放器（框架的 VideoView）：标题栏，底部播放/暂停、进度条与时间；
 * 支持全屏切换、按比例（如 "16:9"）定高、网络状态提示，以及播放状态、进度、结束、尺寸的回调。
 * 宿主 Activity 需把 onPause/onResume/onDestroy/onConfigurationChanged 转给它
 */
public class SuperPlayer extends RelativeLayout {
    /**
     * Sentinel meaning normalHeight hasn't been saved; -1 or -2 would clash with MATCH_PARENT and
     * WRAP_CONTENT.
     */
    private static final int HEIGHT_UNSET = Integer.MIN_VALUE;

    private final VideoView videoView;
    private final TextView tvTitle;
    private final TextView tvPlay;
    private final SeekBar seekBar;
    private final TextView tvTime;
    /**
     * Created on the constructing thread's looper; progressUpdate runs and reposts itself on it.
     */
    private final Handler handler = new Handler();

    private NetworkStateListener networkStateListener;
    private PlayStateListener playStateListener;
    private Runnable completeListener;
    private ProgressListener progressListener;
    private SizeChangeListener sizeChangeListener;
    private boolean networkCheckEnabled;
    private BroadcastReceiver networkReceiver;

    /**
     * Height-to-width factor from setScaleType; 0 means no ratio, and onMeasure then leaves the
     * height spec alone.
     */
    private float ratio;
    private boolean fullScreenOnly;
    private boolean fullScreen;
    /**
     * The layout height from before the first switch to full screen, restored when full screen is
     * left.
     */
    private int normalHeight = HEIGHT_UNSET;
    /**
     * onPause sets this only if it paused a playing video, so onResume restarts playback only in
     * that case.
     */
    private boolean playOnResume;
    private int resumePosition;

    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            int position = videoView.getCurrentPosition();
            int duration = videoView.getDuration();
            // VideoView reports -1 until the media is prepared, so the duration is clamped to 0
            // for the bar's max.
            seekBar.setMax(Math.max(duration, 0));
            seekBar.setProgress(position);
            tvTime.setText(String.format(Locale.US, "%s/%s", time(position), time(duration)));
            if (progressListener != null) {
                progressListener.onProgress(position, duration);
            }
            // Reposts only while the video plays, so the loop stops on its own at pause or at the
            // end; onPrepared and stateChanged start it again.
            if (videoView.isPlaying()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public interface NetworkStateListener {
        void onWifiConnected();

        void onMobileNetworkConnected();

        void onNetworkDisconnected();

        void onNoNetwork();
    }

    public interface PlayStateListener {
        void onStateChanged();
    }

    public interface ProgressListener {
        void onProgress(int progress, int maxProgress);
    }

    public interface SizeChangeListener {
        void onSizeChanged(int width, int height);
    }

    public SuperPlayer(Context context) {
        this(context, null);
    }

    public SuperPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        inflate(context, R.layout.view_super_player, this);
        videoView = findViewById(R.id.vv_super_player);
        tvTitle = findViewById(R.id.tv_player_title);
        tvPlay = findViewById(R.id.tv_player_play);
        seekBar = findViewById(R.id.sb_player_progress);
        tvTime = findViewById(R.id.tv_player_time);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Starts the progress loop once the media is prepared and its duration is known.
                handler.post(progressUpdate);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Resets the button word and posts one more progress update before the complete
                // listener runs.
                stateChanged();
                if (completeListener != null) {
                    completeListener.run();
                }
            }
        });
        tvPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
                stateChanged();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the drag ends, not on every step. Progress is in milliseconds
                // because the bar's max is the duration.
                videoView.seekTo(seekBar.getProgress());
            }
        });
    }

    private static String time(int millis) {
        // Negative input shows 00:00. Example: 75000 ms gives 75 s, printed as 01:15. Minutes past
        // 59 are not folded into hours.
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Updates the play button's word and the progress updates, then tells the listener.
     */
    private void stateChanged() {
        boolean playing = videoView.isPlaying();
        tvPlay.setText(playing ? R.string.player_pause : R.string.player_play);
        // Removing before posting keeps one copy of the loop queued however often the state
        // changes. The post runs once even when paused, so the bar shows the current position.
        handler.removeCallbacks(progressUpdate);
        handler.post(progressUpdate);
        if (playStateListener != null) {
            playStateListener.onStateChanged();
        }
    }

    public SuperPlayer setNetworkCheckEnabled(boolean enabled) {
        this.networkCheckEnabled = enabled;
        return this;
    }

    public SuperPlayer setOnNetworkStateListener(NetworkStateListener listener) {
        this.networkStateListener = listener;
        return this;
    }

    public SuperPlayer setOnPlayStateListener(PlayStateListener listener) {
        this.playStateListener = listener;
        return this;
    }

    public SuperPlayer setOnCompleteListener(Runnable listener) {
        this.completeListener = listener;
        return this;
    }

    public SuperPlayer setOnProgressListener(ProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    public SuperPlayer setOnSizeChangeListener(SizeChangeListener listener) {
        this.sizeChangeListener = listener;
        return this;
    }

    public SuperPlayer setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * Plays the url at once. A live stream shows no progress bar or time.
     */
    public SuperPlayer play(String url, boolean isLive) {
        int progressVisibility = isLive ? GONE : VISIBLE;
        seekBar.setVisibility(progressVisibility);
        tvTime.setVisibility(progressVisibility);
        // The check must be enabled before play, because only play registers the receiver.
        if (networkCheckEnabled) {
            watchNetwork();
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        stateChanged();
        return this;
    }

    /**
     * Reports the network at once (none: onNoNetwork), then each change (lost: onNetworkDisconnected).
     */
    private void watchNetwork() {
        // Registers once until onDestroy clears the field, so repeated play calls don't stack
        // receivers.
        if (networkReceiver != null) {
            return;
        }
        reportNetwork(true);
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Registering for this action delivers the current state as a sticky broadcast,
                // which is skipped because reportNetwork(true) has already reported it.
                if (!isInitialStickyBroadcast()) {
                    reportNetwork(false);
                }
            }
        };
        getContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @SuppressWarnings("deprecation")
    private void reportNetwork(boolean atStart) {
        if (networkStateListener == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            if (atStart) {
                networkStateListener.onNoNetwork();
            } else {
                networkStateListener.onNetworkDisconnected();
            }
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            networkStateListener.onWifiConnected();
        } else {
            // Every connected type other than Wi-Fi lands here and is reported as mobile.
            networkStateListener.onMobileNetworkConnected();
        }
    }

    /**
     * "16:9" makes the player, when not full screen and not given an exact height, 9/16 of its width high.
     */
    public void setScaleType(String scaleType) {
        String[] parts = scaleType.split(":");
        // Divides the second number by the first: "16:9" gives 9 / 16 = 0.5625. The input must
        // hold a colon between two numbers.
        ratio = Float.parseFloat(parts[1]) / Float.parseFloat(parts[0]);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!fullScreen && ratio > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Example: a width spec of 1080 with ratio 0.5625 forces an exact height of 607, since
            // 607.5 is truncated. An EXACTLY height spec wins over the ratio.
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangeListener != null) {
            sizeChangeListener.onSizeChanged(w, h);
        }
    }

    /**
     * Keeps the player full screen and in landscape; applyLayout puts it into effect.
     */
    public void setFullScreenOnly(boolean fullScreenOnly) {
        // Turning the flag off leaves fullScreen unchanged.
        this.fullScreenOnly = fullScreenOnly;
        if (fullScreenOnly) {
            fullScreen = true;
        }
    }

    public void toggleFullScreen() {
        if (fullScreenOnly) {
            return;
        }
        fullScreen = !fullScreen;
        // Sensor landscape allows either landscape side; leaving full screen locks the screen to
        // portrait.
        activity().setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        applyLayout();
    }

    /**
     * Full screen: the player fills its parent and the status bar hides; otherwise its own height
     * and the status bar come back.
     */
    public void applyLayout() {
        Activity activity = activity();
        if (fullScreenOnly) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (fullScreen) {
            // Saved only the first time, so going back and forth never replaces the real height
            // with MATCH_PARENT.
            if (normalHeight == HEIGHT_UNSET) {
                normalHeight = params.height;
            }
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // If full screen was never entered, nothing was saved and the height stays as it is.
            if (normalHeight != HEIGHT_UNSET) {
                params.height = normalHeight;
            }
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Setting the params again requests a layout so the new height takes effect.
        setLayoutParams(params);
    }

    private Activity activity() {
        Context context = getContext();
        // Walks the ContextWrapper chain, because the view's context can wrap the activity rather
        // than be it.
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Orientation decides the mode, so rotating to landscape enters full screen, and portrait
        // leaves it unless fullScreenOnly is set.
        fullScreen = fullScreenOnly || newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        applyLayout();
    }

    public void onPause() {
        playOnResume = videoView.isPlaying();
        resumePosition = videoView.getCurrentPosition();
        if (playOnResume) {
            videoView.pause();
            stateChanged();
        }
    }

    public void onResume() {
        if (playOnResume) {
            playOnResume = false;
            videoView.seekTo(resumePosition);
            videoView.start();
            stateChanged();
        }
    }

    public void onDestroy() {
        // Stops the progress loop before playback stops. Clearing networkReceiver lets a later
        // play with the check enabled register again.
        handler.removeCallbacks(progressUpdate);
        videoView.stopPlayback();
        if (networkReceiver != null) {
            getContext().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }
}

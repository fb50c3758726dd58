/*
 * Launch screen that asks for network-state and external-storage permissions, then routes onward
 * whatever the user answers. onInit starts the permission request, and MPermission sends the
 * result to one of the two annotated callbacks. Both callbacks call toNextScreen, which waits 1.5
 * seconds before choosing the welcome, subject-selection or main screen from SPManager flags, then
 * closes itself.
 */
package com.cylaren.live.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.cylaren.core.base.BaseActivity;
import com.cylaren.live.R;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.permission.MPermission;
import com.cylaren.live.permission.annotation.OnMPermissionDenied;
import com.cylaren.live.permission.annotation.OnMPermissionGranted;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    public static final int PERMISSION_CODE = 100;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_splash;
    }

    @Override
    protected void setStatusBar() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // This intent flag is set when the task already existed and was only brought forward, so
        // the splash closes at once rather than asking for permissions and routing a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        requestBasicPermission();
    }

    /**
     * 申请权限
     */
    private void requestBasicPermission() {
        MPermission.with(this)
                .addRequestCode(PERMISSION_CODE)
                .permissions(
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermission matches PERMISSION_CODE and calls whichever method carries the matching
        // granted or denied annotation.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(PERMISSION_CODE)
    public void onBasicPermissionSuccess() {
        toNextScreen();
    }

    /**
     * A denial still moves on, so none of the three permissions is needed to get past the splash.
     */
    @OnMPermissionDenied(PERMISSION_CODE)
    public void onBasicPermissionFailed() {
        toNextScreen();
    }

    private void toNextScreen() {
        // The Handler is created on the UI thread during onInit, so the Runnable runs there after
        // 1500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Order matters: the first-launch check wins over the subject check, so a fresh
                // install always sees the welcome screen first.
                if (SPManager.isFirst(mContext)) {
                    IntentController.toWelcome(mContext);
                } else {
                    if (SPManager.isFirstSubjectId(mContext)) {
                        IntentController.toSelectSubject(mContext,false);
                    } else {
                        IntentController.toMain(mContext,false);
                    }
                }
                // Finishing after navigation keeps the splash out of the back stack.
                finish();
            }
        }, 1500);

    }
}

/*
 * Hosts the app's main screen: four fragments placed in main_container, with the bottom RadioGroup
 * switching between them through FragmentTabUtils. onInit first requests the basic permissions,
 * then builds the fragment list, then the tab helper, which needs both that list and the bound
 * radio group. If auto-login is on, the presenter is asked for the version check and the unread
 * count. It answers through updateVersion, which shows a dialog whose positive button downloads
 * the new package while a progress dialog tracks it. autoLoginSuccess rebuilds the fragments and
 * tabs, and onDestroy stops the download service.
 */
package com.cylaren.live.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.cylaren.core.base.BaseMVPActivity;
import com.cylaren.core.utils.AppUtils;
import com.cylaren.core.utils.FragmentTabUtils;
import com.cylaren.core.utils.StatusBarUtil;
import com.cylaren.live.R;
import com.cylaren.live.fragment.LiveCourseFragment;
import com.cylaren.live.fragment.MineFragment;
import com.cylaren.live.fragment.SpellingClassFragment;
import com.cylaren.live.fragment.UserInfoFragment;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.mvp.presenter.MainPresenter;
import com.cylaren.live.mvp.view.MainView;
import com.cylaren.live.network.download.DownLoadDataService;
import com.cylaren.live.permission.MPermission;
import com.cylaren.live.permission.annotation.OnMPermissionDenied;
import com.cylaren.live.permission.annotation.OnMPermissionGranted;
import com.cylaren.live.utils.UpdateDialog;
import com.cylaren.live.widget.CustomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the MVP view for MainPresenter and as the listener MineFragment calls back into.
 */
public class MainActivity extends BaseMVPActivity<MainView, MainPresenter> implements MainView, MineFragment.OnFragmentInteractionListener {

    public static final String AUTO_LOGIN = "autoLogin";
    @BindView(R.id.rg_navi_bottom)
    RadioGroup rgNavi;
    private FragmentTabUtils fragmentTabUtils;
    /**
     * Replaced by a new list each time initData runs, so after autoLoginSuccess the tabs work on
     * fresh fragment instances.
     */
    private List<Fragment> fragments;
    private DownloadManager manager;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Permissions are requested first; initData must run before initView because the tab
        // helper is built from the fragments list.
        requestBasicPermission();
        initData();
        initView();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
    }

    private void initData() {

        fragments = new ArrayList<>();
        // The fragments are added in this fixed order, and FragmentTabUtils receives the list
        // exactly as built.
        fragments.add(SpellingClassFragment.newInstance());
        fragments.add(LiveCourseFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        fragments.add(UserInfoFragment.newInstance());

        // With auto-login off, neither the version check nor the unread count is requested.
        if (SPManager.autoLogin(mContext)) {
            mPresenter.checkVerion();
            mPresenter.getUnReadMessageCount();
        }
    }

    private void initView() {
        // rgNavi must already be bound at this point, since FragmentTabUtils takes it together
        // with the fragments and the container id.
        fragmentTabUtils = new FragmentTabUtils(mContext, getSupportFragmentManager(), fragments, R.id.main_container, rgNavi);
        fragmentTabUtils.setNeedAnimation(false);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    public void onBackPressed() {
        // Back exits the whole app through AppUtils rather than just finishing this activity.
        AppUtils.exitApp(mContext);
    }

    /**
     * Ties the permission request to the two annotated callbacks below, which fire only for this
     * code.
     */
    public static final int PERMISSION_CODE = 1200;


    @Override
    public void autoLoginSuccess() {
        // Reruns the same setup as onInit, except for the permission request, so a new fragment
        // list and tab helper replace the old ones.
        initData();
        initView();
    }

    /**
     * 更新版本
     */
    @Override
    public void updateVersion(String desc, final String url) {
        UpdateDialog.Builder builder = new UpdateDialog.Builder(this);
        // An empty or null description leaves the builder's own message in place.
        if (!TextUtils.isEmpty(desc)) {
            builder.setMessage(desc);
        }
        builder.setPositive(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // A new progress dialog replaces pd on each press, and the download listener reads
                // that field when it updates.
                pd = new ProgressDialog(MainActivity.this);
                pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pd.setTitle("下载中");
                pd.setCancelable(false);
                // The maximum is 100 because downloading reports a percentage, not bytes.
                pd.setMax(100);
                pd.show();
                UpdateConfiguration configuration = new UpdateConfiguration()
                        //设置是否强制更新
                        .setForcedUpgrade(true)
                        //设置下载过程的监听
                        .setOnDownloadListener(new OnDownloadListener() {
                            @Override
                            public void start() {
                            }

                            @Override
                            public void downloading(int max, int progress) {
                                if (pd != null) {
                                    // The double casts avoid integer division: progress 2500 of
                                    // max 10000 gives 0.25 × 100 = 25, where int division would
                                    // give 0. A max of 0 gives NaN or Infinity, which the int cast
                                    // turns into 0 or Integer.MAX_VALUE.
                                    pd.setProgress((int) ((double) progress / (double) max * 100.0));
                                }
                            }

                            @Override
                            public void done(File apk) {
                            }

                            @Override
                            public void cancel() {
                            }

                            @Override
                            public void error(Exception e) {
                                // Only an error dismisses the progress dialog; done and cancel
                                // leave it showing.
                                if (pd != null) {
                                    pd.dismiss();
                                }
                            }
                        });

                // The manager is held in a field, so it outlives this click handler.
                manager = DownloadManager.getInstance(MainActivity.this);

                // The package is saved under AppUpdate in external storage, and the authority
                // string names the FileProvider through which the saved file is exposed.
                manager.setApkName("智囊学堂.apk")
                        .setApkUrl(url)
                        .setDownloadPath(Environment.getExternalStorageDirectory() + "/AppUpdate")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setConfiguration(configuration)
                        .setAuthorities("com.cylaren.live.fileprovider")
                        .download();
            }
        });
        CustomDialog dialog = builder.create();
        // Not cancelable, so the dialog closes only through its buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    private ProgressDialog pd;

    @Override
    public void onFragmentInteraction() {

    }

    @Override
    protected void onDestroy() {
        // The download service is stopped before super.onDestroy runs.
        DownLoadDataService.stopDownloadService(MainActivity.this);
        super.onDestroy();
    }

    private void requestBasicPermission() {
        MPermission.with(MainActivity.this)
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
        // MPermission looks at the request code and invokes the matching @OnMPermissionGranted or
        // @OnMPermissionDenied method on this activity.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(PERMISSION_CODE)
    public void onBasicPermissionSuccess() {
    }

    @OnMPermissionDenied(PERMISSION_CODE)
    public void onBasicPermissionFailed() {
    }
}

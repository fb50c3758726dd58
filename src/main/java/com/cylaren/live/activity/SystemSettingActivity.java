/*
 * Fills the settings screen once in onInit and then handles each row's tap in onViewClicked. When
 * logged in, the screen shows the user's avatar, name and grade; it always shows the version name,
 * the wifi-only flag and the cache size. The cache figure is the sum of the internal and external
 * cache folders, computed by the recursive size, and clearing runs clear over the same two folders
 * before measuring again. Logout goes through a confirming dialog, whose handler marks the user
 * logged out, posts an UpdateAccountEvent, opens the main screen and finishes.
 */
package com.cylaren.live.activity;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylaren.core.base.BaseActivity;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.core.utils.glide.GlideImgManager;
import com.cylaren.live.R;
import com.cylaren.live.bean.UserBean;
import com.cylaren.live.event.UpdateAccountEvent;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.utils.DialogUtil;
import com.cylaren.live.utils.GradeIdToNameUtils;
import com.cylaren.live.widget.RoundRectImageView;
import com.cylaren.live.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 描述：系统设置. The user, the cache (the app's internal and external cache folders), the version,
 * the wifi-only switch, and the entries to about, feedback, the agreements, closing the account
 * and logout.
 */
public class SystemSettingActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.img_avatar)
    RoundRectImageView imgAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_class)
    TextView tvUserClass;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_clearcache)
    LinearLayout llClearcache;
    @BindView(R.id.switch_wifi)
    CheckBox switchWifi;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // When logged out, the user rows keep the layout's defaults.
        if (SPManager.autoLogin(mContext)) {
            UserBean user = SPManager.getUser();
            GlideImgManager.loadImage(mContext, user.getPicImg(), imgAvatar);
            tvUserName.setText(user.getUserName());
            tvUserClass.setText(GradeIdToNameUtils.getGradeName(SPManager.getSectionId(), SPManager.getgradeId()));
        }
        // Shows empty text if the package cannot be found.
        tvVersion.setText(getVersionName());
        switchWifi.setChecked(SPManager.isWifiOnly());
        showCacheSize();
    }

    @OnClick({R.id.ll_about, R.id.ll_clearcache, R.id.switch_wifi, R.id.tv_logout, R.id.ll_fk,
            R.id.ll_user, R.id.ll_agreement, R.id.ll_close_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_about:
                ToastUtils.showShort(getString(R.string.app_name) + " " + getVersionName());
                break;
            case R.id.ll_clearcache:
                // Both folders are emptied but kept. The size is then measured again, so the
                // figure shows whatever could not be deleted.
                clear(getCacheDir());
                clear(getExternalCacheDir());
                showCacheSize();
                break;
            case R.id.switch_wifi:
                // The check box has already toggled itself when the click arrives.
                SPManager.saveWifiOnly(switchWifi.isChecked());
                break;
            case R.id.ll_fk:
                IntentController.toFeedback(mContext);
                break;
            case R.id.ll_user:
                IntentController.toWeb(mContext, "1");
                break;
            case R.id.ll_agreement:
                IntentController.toWeb(mContext, "2");
                break;
            case R.id.ll_close_account:
                // No server call closes an account.
                ToastUtils.showShort("注销账号请联系客服");
                break;
            case R.id.tv_logout:
                DialogUtil.showExitDialog(this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The login state changes before the event is posted, so any listener that
                        // reads SPManager sees the new state.
                        SPManager.changeLogin(mContext, false);
                        EventBus.getDefault().post(new UpdateAccountEvent("subjectId"));
                        IntentController.toMain(mContext, false);
                        finish();
                    }
                });
                break;
        }
    }

    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private void showCacheSize() {
        // Both folders are summed before formatting, and a missing external cache counts as 0. For
        // example, 1,500,000 and 500,000 bytes give a single figure of 2,000,000 bytes, formatted
        // for display.
        tvCache.setText(Formatter.formatFileSize(mContext, size(getCacheDir()) + size(getExternalCacheDir())));
    }

    /**
     * Bytes of the file, or of the files under the folder; 0 for null.
     */
    private static long size(File file) {
        if (file == null) {
            return 0;
        }
        // listFiles returns null for a plain file or for a folder that cannot be listed; either
        // one is counted by its own length.
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            // Folders are walked recursively: a folder with files of 100 and 200 bytes and a
            // subfolder holding 50 more adds up to 350.
            size += size(child);
        }
        return size;
    }

    /**
     * Deletes everything under dir and keeps dir.
     */
    private static void clear(File dir) {
        // A null dir, a plain file or a folder that cannot be listed has nothing to clear.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Children are cleared first because File.delete does not remove a folder that
                // still has entries.
                clear(file);
                file.delete();
            }
        }
    }
}

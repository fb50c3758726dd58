/*
 * Tests the update check on the main screen. With only the app's own version published, opening
 * main offers nothing. After version 2 is published, a second opening shows a single UpdateDialog,
 * and accepting it closes the offer and shows a progress dialog while the package downloads into
 * AppUpdate on external storage. setUp grants the storage and network permissions and saves the
 * section and grade under which the splash routes to main.
 */
package com.cylaren.live.account;

import com.cylaren.live.testing.LoggedIn;
import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.widget.TextView;

import com.cylaren.live.R;
import com.cylaren.live.activity.MainActivity;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.testing.Backend;
import com.cylaren.live.testing.Wait;
import com.cylaren.live.utils.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The update check of the main screen: a newer version, once published, is offered and downloaded. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private Application app;

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SPManager.saveSection(2, "");
        SPManager.saveGrade(22, "八年级");
    }

    @Test
    public void onlyANewerVersionIsOfferedAndItIsDownloadedWithProgress() {
        LoggedIn.as("student1");
        Screens.open(MainActivity.class);
        Backend.publishVersion(2);
        // Main is opened a second time, after publishing, so the check runs again with the newer
        // version present.
        Screens.open(MainActivity.class);
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        // Only one dialog was ever shown, so the first opening offered nothing.
        assertEquals("the seed's version, the app's own, is not offered", 1, ShadowDialog.getShownDialogs().size());
        Dialog offer = ShadowDialog.getLatestDialog();
        TextView update = offer.findViewById(R.id.btn_dialog_positive);
        assertEquals("立即更新", update.getText().toString());
        update.performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        File apk = new File(Environment.getExternalStorageDirectory() + "/AppUpdate", "智囊学堂.apk");
        // The download counts as done only when the file has its full 20480 bytes and the progress
        // dialog shows 100, both in the same check.
        Wait.until(() -> apk.length() == 20480 && progress.getProgress() == 100);
        // Starting the download closed the offer dialog.
        assertFalse(offer.isShowing());
    }
}

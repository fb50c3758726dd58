package com.cylaren.live.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.cylaren.core.utils.FileUtils;
import com.cylaren.core.utils.SDCardUtils;
import com.cylaren.live.application.App;

import java.io.File;

/**
 * cache的工具
 */

public class CacheUtils {
    /**
     * Uses the "com.cylaren.live" folder at the root of external storage when an SD card is
     * available, otherwise under the app's own files directory. Unlike getImageCache, this folder is
     * outside the app's own cache directory.
     */
    public static File getAppCache() {
        File dir;
        if (SDCardUtils.isSDCardEnable()) {
            dir = new File(Environment.getExternalStorageDirectory(), "com.cylaren.live");
        } else {
            dir = new File(App.getInstance().getFilesDir(), "com.cylaren.live");
        }
        // The result of creating the folder is not checked, so the path is returned even if the
        // folder could not be made.
        FileUtils.createOrExistsDir(dir);
        return dir;
    }

    /**
     * 获取外部缓存文件夹路径
     * app卸载后自动清除
     */
    public static File getImageCache() {
        // getExternalCacheDir can return null when external storage is unavailable; the app's own
        // cache directory takes its place then.
        File cache = App.getInstance().getExternalCacheDir();
        File image = new File(cache != null ? cache : App.getInstance().getCacheDir(), "image");
        FileUtils.createOrExistsDir(image);
        return image;
    }

    public static File getAvatarCache() {
        // Each sub-folder getter goes through getAppCache, so a deleted parent folder is recreated
        // on the next call.
        File file = new File(getAppCache(), "avatar");
        FileUtils.createOrExistsDir(file);
        return file;
    }

    public static File getVideoScreenshotCache() {
        File file = new File(getAppCache(), "screenshots");
        FileUtils.createOrExistsDir(file);
        return file;
    }

    public static File getCrashCache() {
        File file = new File(getAppCache(), "crash");
        FileUtils.createOrExistsDir(file);
        return file;
    }

    public static File getDownloadCache() {
        File file = new File(getAppCache(), "download");
        FileUtils.createOrExistsDir(file);
        return file;
    }

    public static File getNimCache() {
        File file = new File(getAppCache(), "nim");
        FileUtils.createOrExistsDir(file);
        return file;
    }

    /**
     * Asks the media scanner to index the file so it shows up in media apps.
     */
    public static void sendUpdateBroadcast(File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        App.getInstance().sendBroadcast(intent);
    }
}

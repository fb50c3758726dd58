// Stand-in for the AppUpdate downloader (com.azhon.appupdate), written from this app's calls:
// download() fetches the URL on a worker thread (HttpURLConnection, so the JVM's proxy settings
// apply) into the given folder under the given name, and reports start, progress, done or error
// on the main thread. It shows no notification and starts no installer.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {

    private static DownloadManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apkName;
    private String apkUrl;
    private String downloadPath;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private boolean downloading;

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    /** No notification is shown, so the icon is not used. */
    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /** No installer is started, so no file provider is needed. */
    public DownloadManager setAuthorities(String authorities) {
        return this;
    }

    /** Starts the download unless one is running already. */
    public synchronized void download() {
        if (downloading) {
            return;
        }
        downloading = true;
        final String url = apkUrl;
        final File file = new File(downloadPath, apkName);
        final OnDownloadListener listener = configuration.getOnDownloadListener();
        // The download runs on a plain thread started here, whereas the library hands its download
        // to an Android service of its own.
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(url, file, listener);
            }
        }, "AppUpdate").start();
    }

    private void fetch(String url, final File file, final OnDownloadListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.start();
            }
        }, listener);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            final int max = connection.getContentLength();
            File folder = file.getParentFile();
            if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot create " + folder);
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int written = 0;
                int reportedPercent = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    written += n;
                    // One report per percent; an unknown length is reported once, at the end.
                    int percent = max > 0 ? (int) (written * 100L / max) : -1;
                    if (percent > reportedPercent) {
                        reportedPercent = percent;
                        reportProgress(max, written, listener);
                    }
                }
                if (max <= 0) {
                    reportProgress(written, written, listener);
                }
            } finally {
                out.close();
                in.close();
            }
            finish();
            post(new Runnable() {
                @Override
                public void run() {
                    listener.done(file);
                }
            }, listener);
        } catch (final Exception e) {
            file.delete();
            finish();
            post(new Runnable() {
                @Override
                public void run() {
                    listener.error(e);
                }
            }, listener);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void reportProgress(final int max, final int progress, final OnDownloadListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.downloading(max, progress);
            }
        }, listener);
    }

    private synchronized void finish() {
        downloading = false;
    }

    private void post(Runnable report, OnDownloadListener listener) {
        if (listener != null) {
            mainHandler.post(report);
        }
    }
}

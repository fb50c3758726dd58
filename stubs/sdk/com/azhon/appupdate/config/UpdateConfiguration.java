// Stand-in for the AppUpdate downloader (com.azhon.appupdate), written from this app's calls: the
// options of one download.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnDownloadListener;

public class UpdateConfiguration {

    private OnDownloadListener onDownloadListener;

    /** The app shows its own update dialog, so there is no dialog here for this to lock. */
    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        return this;
    }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        return this;
    }

    public OnDownloadListener getOnDownloadListener() {
        return onDownloadListener;
    }
}

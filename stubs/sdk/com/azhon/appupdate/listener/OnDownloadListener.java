// Stand-in for the AppUpdate downloader (com.azhon.appupdate), written from this app's calls: told
// on the main thread how a download goes.
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {

    void start();

    /** max: the file's length in bytes; progress: the bytes written so far. */
    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}

/*
 * Android service, both started and bound, that downloads course files over OkHttp into the
 * download cache. It records each file's progress and state in the CourseFileBean table and
 * notifies registered listeners on the main thread. Static helpers start, bind, look up and stop
 * the service, whose instance the shared ServiceConnection stores once binding completes.
 * download() streams the body on an OkHttp worker thread and checks the bean's state between
 * chunks. Every progress step, completion or deletion posts MESSAGE so each DownloadListener is
 * called.
 */
package com.cylaren.live.network.download;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cylaren.core.utils.AppManager;
import com.cylaren.core.utils.CloseUtils;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.activity.MainActivity;
import com.cylaren.live.bean.CourseFileBean;
import com.cylaren.live.manager.DaoManger;
import com.cylaren.live.utils.CacheUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownLoadDataService extends Service {

    /**
     * Created in onCreate with 12-second connect and write timeouts, so download() needs a created
     * service.
     */
    private OkHttpClient client;

    /**
     * Listeners called on the main thread for every MESSAGE; emptied in onDestroy.
     */
    private LinkedList<DownloadListener> mListeners = new LinkedList<>();
    /**
     * Set only when binding completes and cleared by stopDownloadService, so it is null until the
     * connection callback runs.
     */
    private static DownLoadDataService sService;
    /**
     * Created in onCreate; download() and the static delFile post through it, so both need the
     * service to have been created.
     */
    private static Handler mHandler;
    private static final int MESSAGE = 123;
    private static Intent sIntent;

    private static boolean serviceOnStart = false;
    /**
     * One connection object serves both bindService and unbindService. On connect it casts the
     * binder to DownloadBinder to reach the service instance.
     */
    private static ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownloadBinder binder = (DownloadBinder) service;
            sService = binder.getService();
            serviceOnStart = false;


        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Returns early when the service is already in the running list. Otherwise it uses
     * MainActivity, or failing that the current activity, as context, and shows a failure toast
     * when neither exists. Binding completes later, so sService is still unset when this returns.
     */
    public static void startDownloadService() {
        if (serviceOnStart || checkServiceRunning(DownLoadDataService.class.getName())) {
            return;
        }
        Activity activity = AppManager.getAppManager().getActivity(MainActivity.class);
        if (activity == null) {
            activity = AppManager.getAppManager().currentActivity();
        }
        if (activity == null) {
            ToastUtils.showShort("资料下载服务启动失败, 请尝试重启应用恢复服务");
            return;
        }
        if (!checkServiceRunning(DownLoadDataService.class.getName())) {
            // The intent is kept in sIntent so the stop methods can stop the same service.
            sIntent = new Intent(activity, DownLoadDataService.class);
            activity.startService(sIntent);
        }
        // Bound through the application, so any screen can unbind it later.
        activity.getApplicationContext().bindService(sIntent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The connection callback runs after this returns, so a first call that has to start the
     * service gets null; callers must handle null.
     */
    @Nullable
    public static DownLoadDataService getService() {
        if (sService != null) {
            return sService;
        }

        startDownloadService();

        return sService;
    }

    /**
     * Does nothing if the service is not running. Otherwise it unbinds through the application
     * context, the same context used to bind, stops the service with the saved intent and drops
     * the static instance.
     */
    public static void stopDownloadService(Activity activity, ServiceConnection connection) {
        if (!checkServiceRunning(activity, DownLoadDataService.class.getName())) {
            return;
        }

        activity.getApplicationContext().unbindService(connection);
        activity.stopService(sIntent);
        sService = null;

    }

    /**
     * Chooses an activity the same way as startDownloadService, but returns quietly when none
     * exists.
     */
    public static void stopDownloadService() {
        Activity activity = AppManager.getAppManager().getActivity(MainActivity.class);
        if (activity == null) {
            activity = AppManager.getAppManager().currentActivity();
        }
        if (activity == null) {
            return;
        }
        stopDownloadService(activity, connection);
    }

    public static void stopDownloadService(Activity activity) {
        stopDownloadService(activity, connection);
    }

    /**
     * Grows the requested count by half while the returned list fills it, so no running service is
     * cut off: 64 becomes 96 on the first query, then 144 if all 96 entries come back.
     */
    private static boolean checkServiceRunning(Activity activity, String clsName) {

        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }


        int maxNum = 64;
        List<ActivityManager.RunningServiceInfo> serviceList;

        do {
            maxNum = (int) (maxNum * 1.5);
            serviceList = am.getRunningServices(maxNum);
            if (serviceList == null) {
                return false;
            }
        } while (serviceList.size() == maxNum);

        for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {
            if (clsName.equals(serviceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * When no activity exists it shows the start-failure toast and returns false.
     */
    private static boolean checkServiceRunning(String clsName) {
        Activity activity = AppManager.getAppManager().currentActivity();
        if (activity == null) {
            ToastUtils.showShort("资料下载服务启动失败, 请尝试重启应用恢复服务");
            return false;
        }
        return checkServiceRunning(activity,clsName);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder that hands in-process clients this service instance.
        return new DownloadBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Tied to the main looper, so listeners run on the UI thread even though downloads post
        // from OkHttp threads.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MESSAGE: {
                        if (mListeners != null) {
                            // Locks the class object, the same lock used by removeDownloadListener
                            // and onDestroy.
                            synchronized (DownLoadDataService.class) {
                                for (DownloadListener listener : mListeners) {
                                    listener.onDownload();
                                }
                            }
                        }
                    }
                    break;
                }
            }
        };
        client = new OkHttpClient.Builder()
                .connectTimeout(12, TimeUnit.SECONDS)
                .writeTimeout(12, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Copies progress and state from the database row with the same id. It returns 0 for states 0,
     * 2, 4 and 5, returns 1 for state 1, and returns 3 only if the state is 3 and the file still
     * exists. A state-3 bean whose file is gone is reset to 0 and its row updated. Any other state
     * is returned unchanged.
     */
    public int getDownloadState(CourseFileBean bean) {
        //获取数据, 更新状态标记
        CourseFileBean local = DaoManger.getInstance().getSession().getCourseFileBeanDao().load(bean.getId());
        if (local != null) {
            bean.setProgress(local.getProgress());
            bean.setDownloadState(local.getDownloadState());
        }
        //根据更新后的状态标记分发界面
        switch (bean.getDownloadState()) {
            case 0:
            case 2:
            case 4:
            case 5:
                return 0;
            case 3: {
                //找到了文件则直接播放, 没有找到则返回下载
                File file = getDownloadFile(bean);
                if (file != null && file.exists() && file.isFile()) {
                    //播放
                    return 3;
                }
                //设置为未下载状态
                bean.setProgress(0);
                bean.setDownloadState(0);
                //更新数据
                DaoManger.getInstance().getSession().getCourseFileBeanDao().update(bean);
            }
            return 0;
            case 1: {
                return 1;
            }
        }

        return bean.getDownloadState();
    }

    public void download(@NonNull CourseFileBean bean) {
        // Asks for an uncompressed body, so the bytes read can be compared with contentLength for
        // progress.
        Request request = new Request.Builder()
                .get()
                .addHeader("Accept-Encoding", "identity")
                .url(bean.getFilePath())
                .build();

        // The callback runs on an OkHttp thread. A network failure, or any exception thrown while
        // handling the response, ends in delFile.
        client.newCall(request).enqueue(new DownloadCallBack(bean) {
            @Override
            public void onResponse(Call call, Response response, CourseFileBean bean) {
                File file = getDownloadFile(bean);

                InputStream ips = null;
                FileOutputStream fos = null;

                // Each read fills at most 131072 bytes; each chunk triggers one database update
                // and one notification.
                byte[] buffer = new byte[128 * 1024];
                long readLength = 0;
                int len;

                long totalLength;

                try {
                    if (file == null) {
                        throw new IOException("Invalid file name: " + bean.getSrcFileName());
                    }
                    // An error status (not found, server error) brings no file either.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + bean.getFilePath());
                    }
                    // Is -1 when the length is unknown, which the progress step checks.
                    totalLength = response.body().contentLength();

                    ips = response.body().byteStream();
                    fos = new FileOutputStream(file);

                    //插入本地库
                    DaoManger.getInstance().getSession().getCourseFileBeanDao().insertOrReplace(bean);

                    //开始更新UI
                    while ((len = ips.read(buffer)) != -1) {
                        //判断状态是否发生改变
                        int state = bean.getDownloadState();
                        // State 5 on this bean object is checked before each chunk is written. The
                        // method returns after deleting the partial file, so no completion state
                        // is recorded.
                        if (state == 5) {
                            //下载被取消, 删除未完成的文件
                            CloseUtils.closeIOQuietly(ips, fos);
                            delFile(bean);
                            return;
                        }

                        fos.write(buffer, 0, len);
                        fos.flush();
                        readLength += len;

                        // Example: 131072 of 524288 bytes gives progress 0.25. Every chunk writes
                        // the database and notifies listeners. An unknown length (-1) keeps 0.
                        if (totalLength > 0) {
                            bean.setProgress(readLength * 1f / totalLength);
                        }
                        bean.setDownloadState(1);

                        //修改数据库
                        DaoManger.getInstance().getSession().getCourseFileBeanDao().update(bean);
                        mHandler.sendEmptyMessage(MESSAGE);
                    }

                    //更改状态
                    bean.setProgress(1f);
                    // Reached only at end of stream: progress becomes 1 and state 3, which
                    // getDownloadState reports as playable when the file exists.
                    bean.setDownloadState(3);
                    DaoManger.getInstance().getSession().getCourseFileBeanDao().update(bean);
                    mHandler.sendEmptyMessage(MESSAGE);

                } catch (IOException e) {
                    e.printStackTrace();
                    // Any I/O failure, such as a bad path or an error status, removes the partial
                    // file and the row and resets the bean.
                    delFile(bean);
                } finally {
                    // Runs on every path, including the early return for a cancelled download.
                    CloseUtils.closeIOQuietly(ips, fos);
                }


            }
        });
    }

    /**
     * Removes the file, resets the bean to state 0 and deletes its row, then notifies listeners.
     */
    public void delete(@NonNull CourseFileBean bean) {
        delFile(bean);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Cleared under the same lock used when notifying, so a notification cannot be iterating
        // while the list empties.
        synchronized (DownLoadDataService.class) {
            mListeners.clear();
        }

        stopSelf();
        super.onDestroy();
    }

    /**
     * Null listeners are ignored.
     */
    public void addDownloadListener(@Nullable DownloadListener listener) {
        if (listener == null) {
            return;
        }

        mListeners.add(listener);
    }

    public void removeDownloadListener(@Nullable DownloadListener listener) {
        synchronized (DownLoadDataService.class) {
            for (DownloadListener l : mListeners) {
                if (l == listener) {
                    // Removes the first entry identical by reference. The break right after remove
                    // stops the loop, because iterating further over the changed list would throw
                    // ConcurrentModificationException.
                    mListeners.remove(l);
                    break;
                }
            }
        }

    }

    /**
     * Static so DownloadCallBack can call it. It needs mHandler from onCreate.
     */
    private static void delFile(CourseFileBean bean) {
        //判断文件是否存在, 存在则删除
        File file = getDownloadFile(bean);
        if (file != null && file.exists() && file.isFile()) {
            file.delete();
        }

        //重置进度和状态
        bean.setProgress(0);
        // The row is then deleted rather than updated, so a later getDownloadState finds no row
        // and uses the bean's own state 0.
        bean.setDownloadState(0);

        //修改数据库
        DaoManger.getInstance().getSession().getCourseFileBeanDao().delete(bean);

        mHandler.sendEmptyMessage(MESSAGE);
    }

    /**
     * Returns null unless the canonical path of srcFileName stays inside the download cache. With
     * cache /c/dl, the name "../dl2/a" resolves to /c/dl2/a, which does not start with "/c/dl/".
     * The added separator keeps a sibling directory like dl2 from matching. An empty name resolves
     * to the directory itself, which lacks the trailing separator, so it also returns null.
     */
    @Nullable
    private static File getDownloadFile(CourseFileBean bean) {
        File base = new File(CacheUtils.getDownloadCache(), "");
        File file = new File(CacheUtils.getDownloadCache(), bean.getSrcFileName());
        try {
            String basePath = base.getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            if (file.getCanonicalPath().startsWith(basePath)) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Carries the bean into the OkHttp callbacks. A failed call and any exception thrown by the
     * three-argument onResponse both end in delFile.
     */
    private abstract static class DownloadCallBack implements okhttp3.Callback {

        private CourseFileBean bean;

        DownloadCallBack(CourseFileBean bean) {
            this.bean = bean;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            e.printStackTrace();
            delFile(bean);
        }

        @Override
        public void onResponse(Call call, Response response) {
            try {
                onResponse(call, response, bean);
            } catch (Exception e) {
                e.printStackTrace();
                delFile(bean);
            }
        }

        public abstract void onResponse(Call call, Response response, CourseFileBean bean);
    }

    /**
     * The callback receives no arguments, so listeners must read progress and state from their
     * beans or the database.
     */
    public interface DownloadListener {
        void onDownload();

    }

    /**
     * The binder that onServiceConnected casts to reach the service instance.
     */
    public class DownloadBinder extends Binder {
        public DownLoadDataService getService() {
            return DownLoadDataService.this;
        }
    }
}

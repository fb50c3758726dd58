/*
 * Asks for the runtime permissions a caller lacks and reports the outcome to one listener.
 * getNeededPermission answers at once when nothing is missing; otherwise it stores the listener
 * and asks the system under one fixed request code. checkPermissionResult later turns the system's
 * arrays into onSuccess, or into onFail with one PermissionInfo per refused permission.
 */
package com.cylaren.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：缺少的权限向用户申请，结果由 Activity 的 onRequestPermissionsResult 交给 checkPermissionResult
 */
public class PermissionUtils {

    private static final int REQUEST_CODE = 0x7e57;
    /**
     * Only one request can be pending. A second getNeededPermission before the answer replaces the
     * first listener, which then never hears back.
     */
    private static OnHasGetPermissionListener pendingListener;

    public interface OnHasGetPermissionListener {
        void onSuccess();

        void onFail(List<PermissionInfo> denied);
    }

    /**
     * Calls onSuccess at once when every permission is held; otherwise asks for the missing ones
     * and answers when the activity hands the result to checkPermissionResult.
     */
    public static void getNeededPermission(Context context, OnHasGetPermissionListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onSuccess();
            return;
        }
        pendingListener = listener;
        // context must be an Activity, or the cast throws ClassCastException.
        ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[missing.size()]), REQUEST_CODE);
    }

    /**
     * Answers the request made by getNeededPermission; results of other requests find no listener.
     */
    public static void checkPermissionResult(Context context, String[] permissions, int[] grantResults) {
        OnHasGetPermissionListener listener = pendingListener;
        if (listener == null) {
            return;
        }
        // Cleared before the listener runs, so a repeated result is ignored and the listener may
        // start a new request.
        pendingListener = null;
        List<PermissionInfo> denied = new ArrayList<>();
        // permissions and grantResults are read in pairs by index. Empty arrays leave denied
        // empty, and so lead to onSuccess.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissionInfo(context, permissions[i]));
            }
        }
        if (denied.isEmpty()) {
            listener.onSuccess();
        } else {
            listener.onFail(denied);
        }
    }

    private static PermissionInfo permissionInfo(Context context, String permission) {
        try {
            return context.getPackageManager().getPermissionInfo(permission, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A name the system does not know still yields a PermissionInfo, which carries only
            // the name.
            PermissionInfo info = new PermissionInfo();
            info.name = permission;
            return info;
        }
    }
}

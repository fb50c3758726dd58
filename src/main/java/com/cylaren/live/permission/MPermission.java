/*
 * A fluent runtime-permission helper: call with(activity), then addRequestCode and permissions,
 * then request(). The activity must forward its own onRequestPermissionsResult to the static
 * method here. That method then picks the granted or denied handlers by the same request code.
 */
package com.cylaren.live.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.cylaren.live.permission.annotation.OnMPermissionDenied;
import com.cylaren.live.permission.annotation.OnMPermissionGranted;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: asks for those not yet granted, then runs the activity's method annotated
 * with @OnMPermissionGranted or @OnMPermissionDenied of the same request code. When nothing needs
 * asking, the granted method runs at once.
 */
public class MPermission {
    private final Activity activity;
    /**
     * Defaults to 0 when addRequestCode is not called, and then matches annotations whose value is
     * 0.
     */
    private int requestCode;
    /**
     * Empty by default, so request() without permissions finds nothing missing and runs the
     * granted handlers straight away.
     */
    private String[] permissions = new String[0];

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            invoke(activity, OnMPermissionGranted.class, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, which Android delivers when the request is interrupted, counts as
        // denied. Otherwise a single refusal makes the whole request denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        invoke(activity, granted ? OnMPermissionGranted.class : OnMPermissionDenied.class, requestCode);
    }

    private static void invoke(Object target, Class<? extends Annotation> annotation, int requestCode) {
        // getMethods lists only public methods, inherited ones included, so handlers must be
        // public and take no arguments. Every matching method runs, in no guaranteed order.
        for (Method method : target.getClass().getMethods()) {
            Annotation found = method.getAnnotation(annotation);
            boolean matches = found instanceof OnMPermissionGranted && ((OnMPermissionGranted) found).value() == requestCode
                    || found instanceof OnMPermissionDenied && ((OnMPermissionDenied) found).value() == requestCode;
            if (matches) {
                try {
                    method.invoke(target);
                } catch (ReflectiveOperationException e) {
                    // An exception thrown inside a handler arrives as InvocationTargetException
                    // and is rethrown here unchecked.
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}

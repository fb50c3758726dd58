/*
 * Wraps a PopupWindow that dims its activity while it is open. showPopDialog halves the window
 * alpha and shows the content at the chosen edge. The dismiss listener set in the constructor
 * restores full alpha whichever way the popup closes.
 */
package com.cylaren.live.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cylaren.live.utils.PopUtils;

/**
 * 从屏幕边缘（默认底部）弹出的选择框，弹出时背后变暗，点外部或返回键关闭
 */
public class PopDialog extends PopupWindow {
    private final Activity activity;
    private int gravity = Gravity.BOTTOM;

    public PopDialog(final Activity activity) {
        super(activity);
        this.activity = activity;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the back key close the popup, and outside-touchable with a
        // background lets a tap outside close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                PopUtils.backgroundAlpha(activity, 1f);
            }
        });
    }

    /**
     * The gravity is only read by the next showPopDialog call.
     */
    public void setContentView(View contentView, int gravity) {
        setContentView(contentView);
        this.gravity = gravity;
    }

    public void showPopDialog(View parent) {
        PopUtils.backgroundAlpha(activity, 0.5f);
        showAtLocation(parent, gravity, 0, 0);
    }

    public void dismissDialog() {
        dismiss();
    }
}

/*
 * Toggles a password field between masked and plain text from a right-side icon. A release in the
 * right padding area flips the shown flag. applyShown then swaps the transformation and the icon
 * and moves the cursor to the end, and an optional fade plays. The field starts masked.
 */
package com.cylaren.live.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;

import com.cylaren.live.R;

/**
 * 密码输入框：右侧图标切换明文/密文显示，切换时可带淡入动画（setShowAnimate）
 */
public class PwdEditText extends AppCompatEditText {
    private final Drawable shownDrawable;
    private final Drawable hiddenDrawable;
    private boolean showAnimate = true;
    private boolean shown;

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        shownDrawable = icon(context, R.drawable.ic_pwd_shown);
        hiddenDrawable = icon(context, R.drawable.ic_pwd_hidden);
        applyShown();
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to the
     * intrinsic size here.
     */
    private static Drawable icon(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    private void applyShown() {
        setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Only the right slot changes; the other three compound drawables are kept.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], shown ? shownDrawable : hiddenDrawable, drawables[3]);
        // Puts the cursor after the last character each time the mode changes.
        setSelection(length());
    }

    public void setShowAnimate(boolean showAnimate) {
        this.showAnimate = showAnimate;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone is the total right padding, which takes in the icon and its gap. Returning
        // true after the toggle keeps EditText from also handling this release.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= getWidth() - getTotalPaddingRight()) {
            shown = !shown;
            applyShown();
            if (showAnimate) {
                // Fades the whole view from 30% to full opacity over 300 ms.
                AlphaAnimation fade = new AlphaAnimation(0.3f, 1f);
                fade.setDuration(300);
                startAnimation(fade);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}

/*
 * Splits clicks into single and too-fast ones by the time since the last accepted click, 1000 ms
 * by default.
 */
package com.cylaren.live.utils;

import android.view.View;

/**
 * 防暴击
 */
public abstract class CustomClicklistener implements View.OnClickListener {

    private long mLastClickTime;
    private long timeInterval = 1000L;

    protected abstract void onSingleClick();

    protected abstract void onFastClick();

    public CustomClicklistener() {

    }

    public CustomClicklistener(long interval) {
        this.timeInterval = interval;
    }

    @Override
    public void onClick(View v) {
        long nowTime = System.currentTimeMillis();
        // With 1000 ms, clicks at t, t+800 and t+1001 give single, fast, single, because fast
        // clicks don't move mLastClickTime.
        if (nowTime - mLastClickTime > timeInterval) {
            onSingleClick();
            mLastClickTime = nowTime;
        } else {
            onFastClick();
        }

    }

}

/*
 * Runs the Alipay SDK's blocking payV2 on a new thread for each call and reports success or
 * failure on EventBus.
 */
package com.cylaren.live.manager;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.cylaren.live.event.OrderPayEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 支付宝支付: pays the server's order string off the main thread and posts the outcome as
 * OrderPayEvent ("9000" = paid).
 */
public class AlipayManager {
    private static final String PAID = "9000";
    private Activity mActivity;

    public AlipayManager(Context context) {
        // The cast throws ClassCastException unless the context is an Activity.
        mActivity = (Activity) context;
    }

    public void doStartALiPayPlugin(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
                // Any other status, or a missing one, posts a failed event. The post happens on
                // the worker thread.
                EventBus.getDefault().post(new OrderPayEvent(PAID.equals(result.get("resultStatus"))));
            }
        }).start();
    }
}

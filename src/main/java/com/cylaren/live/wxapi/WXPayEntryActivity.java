/*
 * Receives the payment result from the WeChat SDK. onCreate hands the launching intent to the SDK,
 * which calls onResp. onResp posts the outcome as an OrderPayEvent and closes the screen.
 */
package com.cylaren.live.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.cylaren.live.event.OrderPayEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat starts this screen with its payment answer: posts it as OrderPayEvent (errCode 0 = paid)
 * and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the SDK can't handle the intent, no callback follows, so the screen closes at once.
        if (!WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        EventBus.getDefault().post(new OrderPayEvent(resp.errCode == 0));
        finish();
    }
}

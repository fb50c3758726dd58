/*
 * Builds a WeChat PayReq from the server's payment parameters and hands it to the WeChat app. Only
 * a failed hand-off is reported here.
 */
package com.cylaren.live.manager;

import android.content.Context;

import com.cylaren.live.bean.PayInfoBean;
import com.cylaren.live.event.OrderPayEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付: sends the server's signed parameters to WeChat; its answer comes to
 * wxapi.WXPayEntryActivity, which posts OrderPayEvent.
 */
public class WXPayManager {
    private Context mContext;

    public WXPayManager(Context context) {
        mContext = context;
    }

    public void doStartWXPayPlugin(PayInfoBean.WxpayParamsBean params) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, params.getAppid());
        // The API is registered with the order's app id on every call, before sending.
        api.registerApp(params.getAppid());
        PayReq req = new PayReq();
        req.appId = params.getAppid();
        req.partnerId = params.getPartnerid();
        req.prepayId = params.getPrepayid();
        // Fixed package value required by WeChat's app-payment API.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = params.getNoncestr();
        req.timeStamp = params.getTimestamp();
        req.sign = params.getSign();
        // sendReq returning false means the request never left the app, so a failed event is
        // posted at once.
        if (!api.sendReq(req)) {
            EventBus.getDefault().post(new OrderPayEvent(false));
        }
    }
}

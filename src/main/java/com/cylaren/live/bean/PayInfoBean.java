/*
 * Read-only holder for payment parameters; callers read payType first to know which of the other
 * two fields carries the data.
 */
package com.cylaren.live.bean;

/**
 * 支付参数: wxpayParams for WEIXIN, alipayOrderStr otherwise.
 */
public class PayInfoBean {
    private String payType;
    /**
     * Stays null unless filled at load; nothing here checks it against payType.
     */
    private WxpayParamsBean wxpayParams;
    /**
     * A single opaque string that is passed on as received, not split or parsed here.
     */
    private String alipayOrderStr;

    public String getPayType() {
        return payType;
    }

    public WxpayParamsBean getWxpayParams() {
        return wxpayParams;
    }

    public String getAlipayOrderStr() {
        return alipayOrderStr;
    }

    /**
     * All six parameters are strings, timestamp included, so they can be handed on without any
     * conversion.
     */
    public static class WxpayParamsBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}

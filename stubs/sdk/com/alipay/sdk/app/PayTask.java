// Stand-in for the Alipay payment SDK (billing is not rebuilt), written from this app's calls. It
// takes no money and reaches no one: payV2 always answers "6001" (not paid). Only a test's own call
// to setResultStatus may make it answer otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus that later payments answer ("9000" = paid). */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /** Answers the order string's payment: resultStatus, plus memo and result as the SDK gives them. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("memo", "9000".equals(resultStatus) ? "" : "支付未完成");
        result.put("result", "");
        return result;
    }
}

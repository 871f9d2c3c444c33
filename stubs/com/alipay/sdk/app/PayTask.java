/*
 * Stand-in for the Alipay SDK's PayTask (a billing service, not rebuilt): it starts no payment and
 * always answers unpaid, with the result the SDK gives when the user leaves the payment (6001).
 * Only the member the app calls is here.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Pays the order string; here it returns at once, unpaid. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "unpaid");
        return result;
    }
}

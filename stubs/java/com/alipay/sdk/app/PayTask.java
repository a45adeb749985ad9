// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served; a payment service): no payment is made,
// so every payment answers resultStatus 6001 (cancelled by the user), unless a test's own call to answerWith
// sets the answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String CANCELLED = "6001";
    private static volatile String testAnswer;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the resultStatus that later payments answer; null goes back to cancelled. */
    public static void answerWith(String resultStatus) {
        testAnswer = resultStatus;
    }

    /** Blocks like the SDK's call and answers its result map. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = testAnswer != null ? testAnswer : CANCELLED;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", CANCELLED.equals(status) ? "用户取消" : "");
        return result;
    }
}

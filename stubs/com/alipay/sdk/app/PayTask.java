// Stand-in for the Alipay SDK's PayTask, which no registry here serves. It is a billing stand-in:
// no payment is ever made, so every payment answers unpaid unless a test has set it to answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Pays an order string through Alipay. */
public class PayTask {
    /** resultStatus of a paid order. */
    static final String PAID = "9000";
    /** resultStatus of a payment the user left without paying. */
    static final String CANCELLED = "6001";

    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: with true, payV2 answers paid ("9000"); with false (the default) it answers
     * unpaid.
     */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /**
     * Pays orderInfo and returns the outcome: "resultStatus" ("9000" when paid) and "memo". Called
     * off the main thread, as with the SDK.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Unlike the SDK, orderInfo and showLoading are ignored, no payment screen opens, and the
        // map lacks the SDK's "result" key.
        Map<String, String> result = new HashMap<>();
        if (answerPaid) {
            result.put("resultStatus", PAID);
            result.put("memo", "");
        } else {
            result.put("resultStatus", CANCELLED);
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}

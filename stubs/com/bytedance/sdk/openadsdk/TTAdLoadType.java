// Stand-in for the Pangle (CSJ) ad SDK's TTAdLoadType, which no registry here serves.
package com.bytedance.sdk.openadsdk;

/** What a request is for; LOAD is an ad to show now. */
public enum TTAdLoadType {
    LOAD
}

// Stand-in for the Pangle (CSJ) ad SDK's MediationRewardManager, which no registry here serves.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** Releases a reward video ad. */
public interface MediationRewardManager {
    void destroy();
}

// Stand-in for the Pangle (CSJ) ad SDK's MediationSplashManager, which no registry here serves.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** Releases a splash ad. */
public interface MediationSplashManager {
    void destroy();
}

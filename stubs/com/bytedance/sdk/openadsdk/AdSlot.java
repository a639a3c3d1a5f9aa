// Stand-in for the Pangle (CSJ) ad SDK's AdSlot, which no registry here serves.
package com.bytedance.sdk.openadsdk;

/**
 * What an ad request asks for: the slot's code id, how many ads, and the size a banner is shown at.
 */
public class AdSlot {
    String codeId;
    int adCount = 1;
    float expressWidthDp;
    float expressHeightDp;

    private AdSlot() {
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        /** The placeholder ads look the same either way, so the orientation is not kept. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        /** A splash placeholder fills its container, so the image size is not kept. */
        public Builder setImageAcceptedSize(int widthPx, int heightPx) {
            return this;
        }

        /** Size in dp of the banner view that render() hands over. */
        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressWidthDp = widthDp;
            slot.expressHeightDp = heightDp;
            return this;
        }

        /** Every request is answered at once, so the load type is not kept. */
        public Builder setAdLoadType(TTAdLoadType loadType) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}

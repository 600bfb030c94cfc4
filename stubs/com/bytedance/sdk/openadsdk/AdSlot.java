/* Stand-in for the ad SDK (not served by any registry): only the types and members the app calls.
 * A load answers through its listener at once with a placeholder ad whose view is a blank View,
 * or with no-fill (onError) while TTAdSdk.fill is false. Nothing is fetched. */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public String codeId;
    public int adCount = 1;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        /**
         * Ignored: only the code ID and ad count reach the slot, whereas the SDK's builder keeps
         * every setting.
         */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}

/*
 * Stand-in for the ad service's SDK (com.bytedance.sdk.openadsdk), which no registry serves: it
 * shows plain placeholder ads, asks no network and earns nothing. Only what the app calls is here.
 */
package com.bytedance.sdk.openadsdk;

/** The stand-in serves one placeholder ad whatever count or image size a slot asks for. */
public class AdSlot {
    String mCodeId;
    float mExpressWidth;
    float mExpressHeight;

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.mCodeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        /** The size of an express ad's view, in dp. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            mSlot.mExpressWidth = width;
            mSlot.mExpressHeight = height;
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}

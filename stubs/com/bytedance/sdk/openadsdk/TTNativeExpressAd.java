/*
 * Stand-in for the ad service's SDK (com.bytedance.sdk.openadsdk), which no registry serves: it
 * shows plain placeholder ads, asks no network and earns nothing. Only what the app calls is here.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final AdSlot mSlot;
    private View mView;
    private ExpressAdInteractionListener mListener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(View view, AdSlot slot) {
        mView = view;
        mSlot = slot;
    }

    /** There is one placeholder ad, so nothing rotates. */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    /** Reports the view with its size in dp, unless the ad was destroyed first. */
    public void render() {
        TTAdNative.MAIN.post(() -> {
            if (mView != null) {
                mListener.onRenderSuccess(mView, mSlot.mExpressWidth, mSlot.mExpressHeight);
            }
        });
    }

    public void destroy() {
        if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
        mListener = null;
    }
}

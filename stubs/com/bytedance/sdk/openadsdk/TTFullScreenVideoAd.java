/*
 * Stand-in for the ad service's SDK (com.bytedance.sdk.openadsdk), which no registry serves: it
 * shows plain placeholder ads, asks no network and earns nothing. Only what the app calls is here.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener mListener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        mListener = listener;
    }

    /** The placeholder video plays to its end at once. */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customSceneName) {
        Log.i(TTAdNative.TAG, "full-screen video shown, scene " + scenes + " " + customSceneName);
        FullScreenVideoAdInteractionListener listener = mListener;
        TTAdNative.MAIN.post(listener::onAdShow);
        TTAdNative.MAIN.post(listener::onVideoComplete);
        TTAdNative.MAIN.post(listener::onAdClose);
    }
}

/*
 * Stand-in for the ad service's SDK (com.bytedance.sdk.openadsdk), which no registry serves: it
 * shows plain placeholder ads, asks no network and earns nothing. Only what the app calls is here.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTRewardVideoAd {
    private RewardAdInteractionListener mListener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    /** The placeholder video plays to its end at once; no reward amount or name was asked for. */
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customSceneName) {
        Log.i(TTAdNative.TAG, "rewarded video shown, scene " + scenes + " " + customSceneName);
        RewardAdInteractionListener listener = mListener;
        TTAdNative.MAIN.post(listener::onAdShow);
        TTAdNative.MAIN.post(listener::onVideoComplete);
        TTAdNative.MAIN.post(() -> listener.onRewardVerify(true, 0, null, 0, null));
        TTAdNative.MAIN.post(listener::onAdClose);
    }
}

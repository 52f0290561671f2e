/*
 * Stand-in for the ad service's SDK (com.bytedance.sdk.openadsdk), which no registry serves: it
 * shows plain placeholder ads, asks no network and earns nothing. Only what the app calls is here.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTSplashAd {
    private static final long COUNTDOWN_MS = 3000;

    private final View mView;
    private AdInteractionListener mListener;
    /** The countdown ends only for a splash that is still on screen. */
    private final Runnable mTimeOver = new Runnable() {
        @Override
        public void run() {
            if (mView.isAttachedToWindow()) {
                mListener.onAdTimeOver();
            }
        }
    };

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(View view) {
        mView = view;
        // A click on the placeholder stands for the skip button.
        view.setOnClickListener(v -> {
            v.removeCallbacks(mTimeOver);
            mListener.onAdSkip();
        });
        // A view runs what it is posted once it is attached, so both start when the splash shows.
        view.post(() -> mListener.onAdShow(view, 0));
        view.postDelayed(mTimeOver, COUNTDOWN_MS);
    }

    public View getSplashView() {
        return mView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }
}

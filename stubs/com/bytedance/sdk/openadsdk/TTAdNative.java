/*
 * Stand-in for the ad service's SDK (com.bytedance.sdk.openadsdk), which no registry serves: it
 * shows plain placeholder ads, asks no network and earns nothing. Only what the app calls is here.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    static final String TAG = "TTAdSdk";
    static final int ERROR_NO_NETWORK = -2;
    /** Callbacks reach the app on the main thread. */
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    /** The placeholder answers at once, so the timeout never runs out. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        load(slot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(
                adView(Color.rgb(0xE0, 0x60, 0x20), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        float density = mContext.getResources().getDisplayMetrics().density;
        load(slot, listener, () -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(
                adView(Color.rgb(0x20, 0x60, 0xA0), (int) (slot.mExpressWidth * density), (int) (slot.mExpressHeight * density)), slot))));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        load(slot, listener, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        load(slot, listener, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    /** Delivers the placeholder ad, or an error when the device has no connected network. */
    private void load(AdSlot slot, ErrorListener listener, Runnable deliver) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        // Any code id gets the placeholder ad here, unlike the real SDK, which asks its server for
        // the slot and reports an error for an id it does not know.
        Log.i(TAG, "ad " + slot.mCodeId + (online ? " loaded" : ": no network"));
        MAIN.post(online ? deliver : () -> listener.onError(ERROR_NO_NETWORK, "no connected network"));
    }

    /** A solid block with the word "Ad". */
    private View adView(int color, int width, int height) {
        TextView view = new TextView(mContext);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }
}

/*
 * Shows a splash ad at launch and then moves on to MainActivity. onCreate creates an ad loader and
 * requests the splash ad with a timeout. Load errors, timeouts, a view that cannot be attached, a
 * skip or the end of the ad's countdown all lead to goToMainActivity, which starts MainActivity
 * and finishes this activity. mForceGoMain is set whenever the activity stops, so if the user
 * comes back to it, onResume sends them straight on instead of leaving them on the splash.
 */
package prinotor.custom.pydtf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class FlashActivity extends Activity {

    private static final String TAG = "SplashActivity";
    /**
     * Passed as the timeout argument of loadSplashAd; if no ad arrives within it, the listener's
     * onTimeout moves on to MainActivity.
     */
    private static final int AD_TIME_OUT = 5000;

    /**
     * Set in onStop and never cleared, so every onResume after the first stop leaves for
     * MainActivity.
     */
    private boolean mForceGoMain;//强制跳转到主页面

    private TTAdNative mTTAdNative;
    private FrameLayout mSplashContainer;
    private String mCodeId = "887508197";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash);
        mSplashContainer = findViewById(R.id.splash_container);
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // The container is looked up and the ad loader created before this request, because the
        // load callbacks use both.
        loadSplashAd();
    }

    @Override
    protected void onResume() {
        //判断是否该跳转到主页面
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks that the splash has left the screen once, so the next onResume does not wait for
        // the ad again.
        mForceGoMain = true;
    }

    private void loadSplashAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setImageAcceptedSize(1080, 1920)
                .build();

        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                if (ttSplashAd == null) {
                    return;
                }
                View splashView = ttSplashAd.getSplashView();
                // The ad view is attached only while the activity is not finishing; otherwise the
                // splash is abandoned and MainActivity opens.
                if (splashView != null && mSplashContainer != null && !FlashActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(splashView);
                } else {
                    goToMainActivity();
                }
                // The listener is set even when the view was not attached. Skipping and the end of
                // the ad's countdown both proceed, while clicks and shows do nothing here.
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        goToMainActivity();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    private void goToMainActivity() {
        // MainActivity is started before this activity finishes, so the splash leaves the back
        // stack and Back does not return to it.
        startActivity(new Intent(FlashActivity.this, MainActivity.class));
        mSplashContainer.removeAllViews();
        finish();
    }
}

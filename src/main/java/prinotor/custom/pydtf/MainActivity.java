package prinotor.custom.pydtf;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.yanzhenjie.andserver.Server;

import prinotor.custom.pydtf.config.Constant;
import prinotor.custom.pydtf.util.LogUtil;
import prinotor.custom.pydtf.util.ServerUtil;
import prinotor.custom.pydtf.util.SharedPreferencesUtil;
import prinotor.custom.pydtf.util.ToastUtil;
import prinotor.custom.pydtf.util.WebUtil;

import java.util.List;

public class MainActivity extends Activity {
    private WebView webview;
    private boolean mHasShowDownloadActive = false;
    private FrameLayout mExpressContainer;
    /**
     * Set from the first banner that loads, so that onDestroy can release it.
     */
    private TTNativeExpressAd mTTAd;
    private TTAdNative mTTAdNative;
    private boolean mIsExpress = false; //是否请求模板广告
    private Server andServer;
    /**
     * Null until the server reports that it has started, and reset to null when the server stops
     * or fails.
     */
    private String mRootUrl;     //资源url
    /**
     * Holds the loaded interstitial between the load and cache callbacks, and is cleared right
     * after show is called.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Holds the loaded reward ad until its video is cached, and is cleared inside the show
     * runnable so each ad is shown once.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    private boolean mIsLoaded = false;
    /**
     * True from onStop until onRestart; the server's onStopped reads it to decide whether to
     * restart at once.
     */
    private boolean mStopped = false;
    long startTime = 0;
    /**
     * Guard for loadAd: false while a reward or interstitial ad is being requested or shown, so
     * further showAd calls from the page are dropped, not queued.
     */
    boolean canloadAd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        // Must come before showBanner, which uses mTTAdNative to request the banner.
        initAdNative();
        // The WebView is configured before the server starts, because onStarted loads the page
        // into it.
        setWeb();
        initServer();
        showBanner();
    }

    private void initView() {
        webview = findViewById(R.id.web_view);
        mExpressContainer = findViewById(R.id.express_container);
    }

    private void initAdNative() {
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
    }

    private void initServer() {
        // ServerUtil builds the server with this listener; the startup call below runs it, and the
        // page is loaded only from onStarted.
        andServer = ServerUtil.initServer(this, new Server.ServerListener() {
            @Override
            public void onStarted() {
                LogUtil.e("启动成功");
                // Built from the loopback address and Constant.BASE_PORT, with a trailing slash.
                mRootUrl = "http://127.0.0.1:" + Constant.BASE_PORT + "/";
                LogUtil.e("加载地址:" + mRootUrl);
                // When the server starts again after onStop, the page already loaded stays.
                if (webview.getUrl() == null) {
                    webview.loadUrl(mRootUrl);
                }
            }

            @Override
            public void onStopped() {
                mRootUrl = null;
                LogUtil.e("停止服务");
                // A shutdown from onStop can end after onRestart, whose startup then did nothing.
                if (!mStopped) {
                    // A shutdown that finishes while the activity is visible is followed at once
                    // by a new startup; while stopped, onRestart does it instead.
                    andServer.startup();
                }
            }

            @Override
            public void onException(Exception e) {
                LogUtil.e("服务异常");
                e.printStackTrace();
                // After an exception the URL is cleared, and nothing here restarts the server.
                mRootUrl = null;
            }
        });
        andServer.startup();
    }

    private void setWeb() {
        WebUtil.initWebView(webview, this);
    }

    /**
     * 控制广告加载
     *
     * @param type  1 激励，0插屏
     * @param scene 场景
     */

    private void loadAd(int type, String scene) {
        // The flag is cleared before any request starts, so a second call that arrives while the
        // first is loading is also dropped.
        if (!canloadAd) {
            return;
        }
        canloadAd = false;
        if (type == 1) {
            loadRewardVideoAd(scene);
        } else if (type == 0) {
            loadFullScreenVideoAd(scene);
        }
    }

    private void showBanner() {
        LogUtil.e("==================加载banner");
        // Any earlier banner view is removed before the new request starts.
        mExpressContainer.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946344549")
                .setAdCount(1)
                //期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(600, 90)
                .build();
        //请求广告
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e("load error : " + code + ", " + message);
                // After a failed load the container is left empty.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad in the list is used; it is kept in mTTAd for onDestroy.
                mTTAd = ads.get(0);
                // 30 * 1000 gives 30,000 milliseconds for the banner's slide interval.
                mTTAd.setSlideIntervalTime(30 * 1000);
                // The listener is bound before render, so that the render callbacks in
                // bindAdListener add the view to the container.
                bindAdListener(mTTAd);
                // The render callbacks log elapsed time from this mark. loadFullScreenVideoAd resets
                // the same field.
                startTime = System.currentTimeMillis();
                mTTAd.render();//调用render方法后sdk才会开始渲染广告
                LogUtil.e("load success!");
            }
        });
    }

    private void loadRewardVideoAd(final String scene) {
        LogUtil.e("激励广告获取");
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946344577")
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e("Callback --> " + "onError: " + code + ", " + message);

                // A load error tells the page it failed and frees loadAd for another request.
                fail();
                canloadAd = true;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtil.e("Callback --> " + "onRewardVideoAdLoad");
                // Reset on each new load; onRewardVideoCached sets it again before showing.
                mIsLoaded = false;
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtil.e("Callback --> " + "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtil.e("Callback --> " + "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        LogUtil.e("Callback --> " + "rewardVideoAd close");
                        // Closing the reward video is what lets loadAd run again after a shown ad.
                        canloadAd = true;
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtil.e("Callback --> " + "rewardVideoAd complete");

                    }

                    @Override
                    public void onVideoError() {
                        LogUtil.e("Callback --> " + "rewardVideoAd error");
                        // A playback error also frees loadAd, because onAdClose may not follow.
                        canloadAd = true;
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        LogUtil.e("Callback --> " + logString);
                        // The page is told of success only when the reward is verified.
                        if (rewardVerify) {
                            success();
                        } else {
                            fail();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtil.e("Callback --> rewardVideoAd has onSkippedVideo");

                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                LogUtil.e("Callback --> " + "onRewardVideoCached");
                mIsLoaded = true;
                if (mttRewardVideoAd != null && mIsLoaded) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mttRewardVideoAd.showRewardVideoAd(MainActivity.this,
                                    TTAdConstant.RitScenes.CUSTOMIZE_SCENES, scene);
                            mttRewardVideoAd = null;
                        }
                    });

                } else {
                    ToastUtil.show(MainActivity.this, "请先加载广告");
                }
            }

        });
    }


    private void loadFullScreenVideoAd(String scene) {
        LogUtil.e("插屏广告获取");
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946344587")
                .setExpressViewAcceptedSize(500, 500)
                .build();
        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e("load error : " + code + ", " + message);
                // A load error tells the page it failed and frees loadAd, just as for the reward
                // video.
                fail();
                canloadAd = true;
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                mttFullVideoAd = ad;
                mIsLoaded = false;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(
                        new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                            @Override
                            public void onAdShow() {
                                LogUtil.e("Callback --> " + "FullVideoAd show");
                                // For the interstitial, the page is told of success as soon as the
                                // ad shows, with no completion check, unlike the reward video.
                                success();
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                LogUtil.e("Callback --> " + "FullVideoAd bar click");
                            }

                            @Override
                            public void onAdClose() {
                                LogUtil.e("Callback --> " + "FullVideoAd close");
                                // Closing the interstitial frees loadAd for the next showAd call.
                                canloadAd = true;

                            }

                            @Override
                            public void onVideoComplete() {
                                LogUtil.e("Callback --> " + "FullVideoAd complete");
                            }

                            @Override
                            public void onSkippedVideo() {
                                LogUtil.e("Callback --> " + "FullVideoAd skipped");
                            }
                        });
                startTime = System.currentTimeMillis();
                LogUtil.e("load success !");
            }

            @Override
            public void onFullScreenVideoCached() {
                mIsLoaded = true;
                // Shown directly in the cache callback, without runOnUiThread, using the fixed
                // GAME_GIFT_BONUS scene and a null scene string.
                if (mttFullVideoAd != null && mIsLoaded) {
                    mttFullVideoAd.showFullScreenVideoAd(MainActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    mttFullVideoAd = null;
                } else {
                    LogUtil.e("请先加载广告");
                }
            }
        });

    }


    private void bindAdListener(TTNativeExpressAd ad) {
        // Only onRenderSuccess changes the UI, by swapping the rendered view into
        // mExpressContainer; the other callbacks only log.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtil.e("广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtil.e("广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Logs the milliseconds since startTime; for example, startTime 1000 and a current
                // time of 1350 log 350.
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                LogUtil.e(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                LogUtil.e("渲染成功");
                //返回view的宽高 单位 dp
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
    }

    @JavascriptInterface
    public void saveData(String key, String data) {
        // Null or empty keys or values are ignored, so the page cannot store an empty string
        // through this call.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(data)) {
            return;
        }
        SharedPreferencesUtil.putString(this, key, data);
    }


    @JavascriptInterface
    public String getData(String key) {
        // Passes an empty string as the default, which the page receives for a key with no stored
        // value.
        return SharedPreferencesUtil.getString(this, key, "");
    }

    @JavascriptInterface
    public void checkScreen(int size) {

    }


    /**
     * Called from page JavaScript on the WebView's bridge thread, not the UI thread. It forwards
     * to loadAd, where 1 requests a reward video and 0 an interstitial.
     */
    @JavascriptInterface
    public void showAd(int backType, String scene) {
        loadAd(backType, scene);
    }

    @JavascriptInterface
    public void showAd(int backType, String scene, String screenType) {
        // Behaves exactly like the two-argument overload.
        loadAd(backType, scene);
    }

    public void success() {
        // Posted to the WebView because ad callbacks and bridge calls may arrive off the UI
        // thread; it calls the page's global senSuccess function.
        webview.post(new Runnable() {
            @Override
            public void run() {
                webview.loadUrl("javascript:senSuccess()");
            }
        });
    }

    public void fail() {
        // Posted the same way as success, and calls the page's senFaild function.
        webview.post(new Runnable() {
            @Override
            public void run() {
                webview.loadUrl("javascript:senFaild()");
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The server is stopped here only if it is still running, since onStop has normally shut
        // it down already.
        if (andServer != null && andServer.isRunning()) {
            andServer.shutdown();
        }
        if (mTTAd != null) {
            // Releases the banner ad that showBanner kept.
            mTTAd.destroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.e("onStop");
        // Set before the shutdown, so that onStopped does not start the server again while the
        // activity is hidden.
        mStopped = true;
        // The server is stopped whenever the activity leaves the screen. onRestart starts it again.
        if (andServer != null && andServer.isRunning()) {
            andServer.shutdown();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Cleared before startup, so that an onStopped callback from the earlier shutdown that
        // arrives now restarts the server.
        mStopped = false;
        andServer.startup();
    }

}

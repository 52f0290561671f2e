/*
 * Drives MainActivity under Robolectric against a real socket. start waits until the WebView has
 * loaded the server root, serving probes the port, and pageCall reads the last URL the activity
 * loaded into the WebView. The tests cover several behaviours: the server runs only while the
 * activity is started, the bridge is named android, and a banner is placed and then released. They
 * also cover the page storage rules and how each ad result reaches the page as
 * javascript:senSuccess() or javascript:senFaild(). tearDown always waits for the port to close,
 * because the next test binds the same fixed port.
 */
package prinotor.custom.pydtf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import prinotor.custom.pydtf.config.Constant;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Root of the local server; the WebView is expected to load exactly this URL.
     */
    private static final String ROOT = "http://127.0.0.1:" + Constant.BASE_PORT + "/";

    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    private final ConnectivityManager cm =
            RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    /**
     * Captured at construction so that a test which clears the network can restore it later.
     */
    private final NetworkInfo network = cm.getActiveNetworkInfo();
    private WebView web;

    /** Starts the activity and waits until the server has started and the page is loaded. */
    private MainActivity start() throws InterruptedException {
        controller.setup();
        web = controller.get().findViewById(R.id.web_view);
        // Polled, because the URL appears only after work on other threads and on the main looper.
        waitUntil(() -> ROOT.equals(shadowOf(web).getLastLoadedUrl()));
        return controller.get();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 tries 100 ms apart, about ten seconds in all. Each try idles the main looper
        // so posted callbacks can run, and the final assert fails the test if the condition never
        // held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean serving() {
        // A successful connect means something is listening on the port; the socket is closed
        // straight away.
        try (Socket socket = new Socket("127.0.0.1", Constant.BASE_PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private String pageCall() {
        // Runs the posted ad callbacks first, so the URL reflects their result.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(web).getLastLoadedUrl();
    }

    @After
    public void tearDown() throws InterruptedException {
        // Skipped when the test has already destroyed the activity itself.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // Waits until the port is released so the next test can bind it.
        waitUntil(() -> !serving());
    }

    @Test
    public void servesAndLoadsPageUntilDestroyed() throws Exception {
        MainActivity activity = start();
        try (InputStream in = new URL(ROOT).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The page served from assets defines senSuccess, the function that ad results call.
            assertTrue(page.contains("function senSuccess()"));
        }
        // The activity itself is the bridge object, registered by WebUtil under the name android.
        assertSame(activity, shadowOf(web).getJavascriptInterface("android"));
        controller.pause().stop().destroy();
        waitUntil(() -> !serving());
    }

    @Test
    public void serverComesBackAfterStopAndKeepsThePage() throws Exception {
        start().success();
        assertTrue(new URL(ROOT).openStream().readAllBytes().length > 0);
        controller.pause().stop();
        // Stopping the activity shuts the server down.
        waitUntil(() -> !serving());
        controller.restart().resume();
        waitUntil(MainActivityTest::serving);
        // The last URL is the senSuccess call, not ROOT, so bringing the server back does not
        // reload the page.
        assertEquals("javascript:senSuccess()", pageCall());
    }

    @Test
    public void bannerIsShownAndReleasedOnDestroy() throws Exception {
        FrameLayout container = start().findViewById(R.id.express_container);
        // One child: the banner view passed in by TTNativeExpressAd's render callback.
        assertEquals(1, container.getChildCount());
        controller.pause().stop().destroy();
        // Destroying the activity empties the container; TTNativeExpressAd.destroy detaches its
        // view from its parent.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void offlineBannerStaysEmpty() throws Exception {
        // Offline, TTAdNative's banner load reports an error, so nothing is added.
        shadowOf(cm).setActiveNetworkInfo(null);
        FrameLayout container = start().findViewById(R.id.express_container);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void pageStorageKeepsNonEmptyValues() throws Exception {
        MainActivity activity = start();
        activity.saveData("level", "3");
        activity.saveData("coins", "120");
        // An empty key or an empty value is dropped, so level stays 3 and the empty key still
        // reads as empty.
        activity.saveData("", "lost");
        activity.saveData("level", "");
        assertEquals("3", activity.getData("level"));
        assertEquals("120", activity.getData("coins"));
        assertEquals("", activity.getData(""));
        // A key that was never saved reads as the empty string, not null.
        assertEquals("", activity.getData("never saved"));
    }

    @Test
    public void rewardedVideoRewardsPageAndFailsOffline() throws Exception {
        MainActivity activity = start();
        // In these tests type 1 plays a rewarded video and type 0 a full-screen video.
        activity.showAd(1, "scene");
        assertEquals("javascript:senSuccess()", pageCall());

        shadowOf(cm).setActiveNetworkInfo(null);
        activity.showAd(1, "scene");
        // Offline the load fails, and the page gets senFaild instead.
        assertEquals("javascript:senFaild()", pageCall());

        // Restoring the saved network shows that a later call succeeds again after a failure.
        shadowOf(cm).setActiveNetworkInfo(network);
        activity.showAd(1, "scene");
        assertEquals("javascript:senSuccess()", pageCall());
    }

    @Test
    public void fullScreenVideoTellsPageWhenShown() throws Exception {
        MainActivity activity = start();
        activity.showAd(0, "scene");
        assertEquals("javascript:senSuccess()", pageCall());

        // Loading ROOT first makes sure the next senSuccess comes from the three-argument call,
        // not the earlier one.
        web.loadUrl(ROOT);
        activity.showAd(0, "scene", "1");
        assertEquals("javascript:senSuccess()", pageCall());
    }
}

/*
 * Tests that the splash activity starts MainActivity and finishes itself whichever way the splash
 * ends: countdown, skip, failed load, or coming back after a stop. Each test gets a fresh
 * controller. startSplash idles the main looper so that callbacks posted by TTAdNative and by the
 * splash view have run before anything is checked.
 */
package prinotor.custom.pydtf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {
    private final ActivityController<FlashActivity> controller = Robolectric.buildActivity(FlashActivity.class);

    private FrameLayout startSplash() {
        controller.setup();
        // TTAdNative delivers the ad through a main-looper post, so without this idle the
        // container would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().findViewById(R.id.splash_container);
    }

    private void assertOpenedMain() {
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void splashShowsThenOpensMainWhenCountdownEnds() {
        FrameLayout container = startSplash();
        // Exactly one child, the splash view added when the ad loaded, and nothing has been
        // started yet.
        assertEquals(1, container.getChildCount());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // Five seconds covers TTSplashAd's 3000 ms countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertOpenedMain();
    }

    @Test
    public void skipOpensMain() {
        // In TTSplashAd a click on the splash view stands for the skip button.
        startSplash().getChildAt(0).performClick();
        assertOpenedMain();
    }

    @Test
    public void failedLoadOpensMain() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, TTAdNative's load reports error -2 instead of delivering an ad.
        shadowOf(cm).setActiveNetworkInfo(null);
        startSplash();
        assertOpenedMain();
    }

    @Test
    public void comingBackAfterStopOpensMain() {
        startSplash();
        // Going to the background and coming back must by itself lead on to MainActivity.
        controller.pause().stop().restart().resume();
        assertOpenedMain();
    }
}

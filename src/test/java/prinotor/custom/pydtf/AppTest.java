/*
 * Checks the app's wiring under Robolectric. The manifest's application class is App, its startup
 * has already initialised the ad SDK so getAdManager is not null, and the launcher intent opens
 * FlashActivity.
 */
package prinotor.custom.pydtf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void appInitialisesAdSdkAndLauncherOpensSplash() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // Robolectric creates the application before the test runs, so this passes only if App's
        // startup called TTAdSdk.init.
        assertNotNull(TTAdSdk.getAdManager());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(FlashActivity.class.getName(), launch.getComponent().getClassName());
    }
}

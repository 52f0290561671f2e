/*
 * Guards the ad SDK so its init runs only once per process, however often init is called here.
 */
package prinotor.custom.pydtf.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {
    private static boolean sInit;

    /** Initialises the ad SDK once per process. */
    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context);
            // Set only after TTAdSdk.init returns, so if that call throws, the next call tries
            // again.
            sInit = true;
        }
    }
}

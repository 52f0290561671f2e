/*
 * Writes error-level log lines, all under the single tag pydtf.
 */
package prinotor.custom.pydtf.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "pydtf";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

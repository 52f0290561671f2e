/*
 * Stores and reads strings in the private preferences file page_data. Every call opens the file by
 * name, so callers need no shared instance.
 */
package prinotor.custom.pydtf.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private static final String FILE_NAME = "page_data";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        // defValue is returned when the key was never stored.
        return get(context).getString(key, defValue);
    }
}

/*
 * Every method fetches the default preferences for the given context, so all callers share one
 * store and one key space.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's settings and flags in the default shared preferences.
 */
public class SpUtils {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key) {
        // Returns null when the key has never been written; getStringWithDefault returns the
        // caller's fallback instead.
        return prefs(context).getString(key, null);
    }

    public static String getStringWithDefault(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background, so
        // a read right after this already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static long getLongWithDefault(Context context, String key, long defaultValue) {
        // A key stored under another type makes SharedPreferences throw instead of returning the
        // default.
        return prefs(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}

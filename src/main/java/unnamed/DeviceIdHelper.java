/*
 * Reads ANDROID_ID from the secure settings through the context's resolver; the result is null
 * when the setting is absent.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's Android id, attached to crash reports.
 */
public class DeviceIdHelper {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

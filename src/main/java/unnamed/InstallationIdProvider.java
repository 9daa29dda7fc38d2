/*
 * Reads the stored id and, only when none is found, generates a random UUID string and stores it
 * before returning it.
 */
package unnamed;

import android.content.Context;

import java.util.UUID;

/**
 * An id made once per install and kept in the preferences, so every report of this install
 * carries the same one.
 */
public class InstallationIdProvider {
    private static final String KEY = "INSTALLATION_ID";

    public String getValue(Context context) {
        // The class-wide lock stops two threads that both read null from storing different ids.
        synchronized (InstallationIdProvider.class) {
            String id = SpUtils.getString(context, KEY);
            if (id == null) {
                id = UUID.randomUUID().toString();
                SpUtils.putString(context, KEY, id);
            }
            return id;
        }
    }
}

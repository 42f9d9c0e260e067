/*
 * Writes preferences. Each getInstance opens the same private file named by Preferences.FILE, and
 * putString stores one string under a key.
 */
package storage.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import storage.prefs.shared.Preferences;

/** Writes the app's shared preferences, the file that Preferences reads. */
public class StorageHandler {

    private final SharedPreferences preferences;

    private StorageHandler(Context context) {
        preferences = context.getSharedPreferences(Preferences.FILE, Context.MODE_PRIVATE);
    }

    public static StorageHandler getInstance(Context context) {
        // There is no caching: every call makes a new handler.
        return new StorageHandler(context);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a Preferences read
        // made straight after sees the value.
        preferences.edit().putString(key, value).apply();
    }
}

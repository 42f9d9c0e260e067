/*
 * Reads the preferences file named by FILE. getInstance makes a new reader on every call, and
 * StorageHandler uses the same FILE name.
 */
package storage.prefs.shared;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads the app's shared preferences, the file that StorageHandler writes. */
public class Preferences {

    public static final String FILE = "esim";

    private final SharedPreferences preferences;

    private Preferences(Context context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static Preferences getInstance(Context context) {
        return new Preferences(context);
    }

    public String getString(String key, String defaultValue) {
        // Returns defaultValue when the key is absent. A non-string value under the key throws
        // ClassCastException.
        return preferences.getString(key, defaultValue);
    }
}

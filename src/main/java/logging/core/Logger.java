/*
 * Writes debug-level messages to logcat under the Logger tag.
 */
package logging.core;

import android.util.Log;

/** Writes the app's messages to logcat. */
public class Logger {

    public static void log(String message) {
        // valueOf turns a null message into the text "null".
        Log.d("Logger", String.valueOf(message));
    }
}

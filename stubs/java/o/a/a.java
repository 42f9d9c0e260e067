package o.a;

import android.util.Log;

/** Stand-in for the obfuscated outside logger that the app calls as o.a.a: writes to logcat. */
public class a {

    public static final a c = new a();

    public static void a(String message, Object... args) {
        Log.d("esim", String.format(message, args));
    }

    public static void c(Throwable throwable, String message, Object... args) {
        Log.e("esim", String.format(message, args), throwable);
    }

    public void d(Throwable throwable, String message, Object... args) {
        c(throwable, message, args);
    }
}

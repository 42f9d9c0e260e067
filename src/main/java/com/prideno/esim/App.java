/*
 * The Application class. It initialises Firebase when the process starts, offers a helper that
 * switches a context's resource locale, and gives WorkManager a configuration with default
 * settings.
 */
package com.prideno.esim;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.google.firebase.FirebaseApp;

import java.util.Locale;

/** The application: starts Firebase and gives WorkManager its configuration. */
public class App extends Application implements Configuration.Provider {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs in onCreate, so Firebase is set up before any activity or worker uses it.
        FirebaseApp.initializeApp(this);
    }

    /** Sets the locale for the context's resources; an empty one keeps the device's. */
    public static void applyLocale(Context context, String locale) {
        // A null locale is not handled: isEmpty on null throws.
        if (locale.isEmpty()) {
            return;
        }
        Resources resources = context.getResources();
        // Changes a copy of the current configuration, then writes it back. With "tr", the
        // resources resolve strings for that language tag.
        android.content.res.Configuration configuration = new android.content.res.Configuration(resources.getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(locale));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // With no custom worker factory, WorkManager builds workers through their (Context,
        // WorkerParameters) constructor.
        return new Configuration.Builder().build();
    }
}

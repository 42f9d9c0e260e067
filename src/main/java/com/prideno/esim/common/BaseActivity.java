/*
 * Serves as a base activity whose onCreate applies the stored locale and fills public fields with
 * Firebase handles and a dialog helper for subclasses. Helpers wrap toasts, OK-only message
 * dialogs, dp-to-pixel conversion and Crashlytics exception reporting. The fields stay null until
 * onCreate has run, so dismissDialog and any Firebase use depend on that order.
 */
package com.prideno.esim.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import lib.ui.dialog.helper.DialogHelper;
import lib.ui.dialog.helper.MessageDialog;
import logging.core.Logger;
import storage.prefs.shared.Preferences;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.FirebaseStorage;
import com.prideno.esim.App;

public class BaseActivity extends AppCompatActivity {

    /**
     * Set to the activity itself, not the application context, so dialogs and toasts use the
     * activity's theme and locale.
     */
    public final Context appContext;
    public FirebaseFirestore firestore;
    public FirebaseUser user;
    public FirebaseAuth auth;
    public DialogHelper dialogHelper;
    public FirebaseAnalytics analytics;
    public FirebaseFunctions functions;

    public BaseActivity() {
        appContext = this;
    }

    public void reportException(final Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    /** Leaves the screen as the back key does. */
    public void backButtonPressed() {
        onBackPressed();
    }

    public void showToast(String message) {
        Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
    }

    public void showMessage(String message) {
        // Only the MessageDialog constructor is called, with a null title, an OK label and no
        // callback.
        new MessageDialog(appContext, null, message, getString(android.R.string.ok), null);
    }

    public void showMessageWithCallback(String message, MessageDialog.Callback callback) {
        new MessageDialog(appContext, null, message, getString(android.R.string.ok), callback);
    }

    public int dpToPx(Context context, int dps) {
        // The pixel value is truncated by the int cast. For example, 3 dp at density 1.5 gives
        // 4.5, which becomes 4, while 16 dp at density 2.0 gives 32.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, context.getResources().getDisplayMetrics());
    }

    public void dismissDialog() {
        // The outer catch reports failures such as dialogHelper still being null before onCreate.
        // The inner catch only logs errors thrown by isShowing or dismiss.
        try {
            DialogHelper helper = this.dialogHelper;
            if (helper.context != null) {
                Dialog dialog = helper.dialog;
                if (dialog != null) {
                    try {
                        if (dialog.isShowing()) {
                            helper.dialog.dismiss();
                        }
                    } catch (Exception e) {
                        Logger.log(e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            reportException(e);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and reads the "locale" preference, with an empty default,
        // before any Firebase setup.
        App.applyLocale(appContext, Preferences.getInstance(appContext).getString("locale", ""));

        auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();
        FirebaseStorage.getInstance();
        FirebaseRemoteConfig.getInstance();
        // Functions calls go to the europe-west3 region of the default Firebase app.
        functions = FirebaseFunctions.getInstance(FirebaseApp.getInstance(), "europe-west3");
        analytics = FirebaseAnalytics.getInstance(this);
        // Created last; dismissDialog relies on this helper existing.
        dialogHelper = new DialogHelper(this.appContext, false);
    }

}

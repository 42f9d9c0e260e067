/*
 * Tests of BaseActivity behaviour through LoginActivity. They cover message, toast and callback
 * dialogs, loading-dialog dismissal, the stored locale and dp-to-pixel conversion.
 */
package com.prideno.esim.common;

import android.app.AlertDialog;

import com.prideno.esim.AppTestBase;
import com.prideno.esim.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import storage.local.prefs.StorageHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BaseActivityTest extends AppTestBase {

    @Test
    public void messagesToastsAndCallbacksShow() {
        LoginActivity activity = start(LoginActivity.class, null);
        activity.showMessage("Hello");
        assertEquals("Hello", message());
        activity.showToast("Toasted");
        assertEquals("Toasted", ShadowToast.getTextOfLatestToast());

        // A one-element array lets the lambda change the flag, since captured locals must be
        // effectively final.
        boolean[] called = {false};
        activity.showMessageWithCallback("Go on", () -> called[0] = true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The callback is checked only after the looper has run the click's posted work.
        idle();
        assertTrue(called[0]);
    }

    @Test
    public void loadingDialogIsDismissedAndAMissingOneIsOnlyReported() {
        LoginActivity activity = start(LoginActivity.class, null);
        activity.dialogHelper.showLoading();
        assertTrue(activity.dialogHelper.dialog.isShowing());
        activity.dismissDialog();
        assertFalse(activity.dialogHelper.dialog.isShowing());

        // This activity is built but never created, so no loading dialog was shown. The test
        // passes as long as dismissDialog does not throw.
        Robolectric.buildActivity(LoginActivity.class).get().dismissDialog();
    }

    @Test
    public void storedLocaleIsAppliedAtCreate() {
        // With nothing stored, Robolectric's default configuration gives English.
        assertEquals("en", start(LoginActivity.class, null).getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Written under the locale key of the shared preferences file. The next activity created
        // must apply it.
        StorageHandler.getInstance(RuntimeEnvironment.getApplication()).putString("locale", "tr");
        assertEquals("tr", start(LoginActivity.class, null).getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void dpToPxTruncates() {
        LoginActivity activity = start(LoginActivity.class, null);
        // hdpi is density 1.5, so 3 dp is 4.5 px, which is truncated to 4 rather than rounded.
        assertEquals(4, activity.dpToPx(activity, 3));
    }
}

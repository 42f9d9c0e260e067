/*
 * Shared setup and helpers for app tests. Before every test, it resets Firebase Auth and Firestore
 * state and the MainActivity statics, so no test sees another test's user or documents. The
 * helpers start activities, run posted work, click views, read dialogs and create accounts.
 */
package com.prideno.esim;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.internal.firebase_auth_api.zzpy;
import com.google.android.gms.internal.firebase_auth_api.zzqh;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.zzo;
import com.google.firebase.auth.zzs;
import com.google.firebase.firestore.FirebaseFirestore;
import com.prideno.esim.ui.main.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app in Robolectric with nobody signed in and empty stand-in stores. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected FirebaseAuth auth;
    protected FirebaseFirestore firestore;

    @Before
    public void reset() {
        auth = FirebaseAuth.getInstance();
        // Clears zzf_2 and replaces zze_2 with a fresh zzpy, which register later uses to create
        // accounts.
        auth.zzf_2 = null;
        auth.zze_2 = new zzpy();
        // Put back to false in case a test changed it.
        zzo.verifiesInstantly = false;
        firestore = FirebaseFirestore.getInstance();
        // Emptying collections means document() sees only what the current test wrote.
        firestore.collections.clear();
        // Put back to false in case a test changed it.
        firestore.refusesWrites = false;
        // These statics outlive activities, so they are cleared to keep one test's user out of the
        // next.
        MainActivity.currentUser = null;
        MainActivity.userProfile = null;
    }

    protected static void idle() {
        // Runs every task queued on the main looper, such as work posted by click handlers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume to a visible state.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent assertOpened(Activity activity, Class<?> type) {
        // getNextStartedActivity removes the intent it returns. If nothing was started, next is
        // null and the next line throws, failing the test.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    protected static String message() {
        // Reads the most recently shown AlertDialog.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Sets the text directly, without key events.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles after the click so that work posted by the handler has run before the test
        // continues.
        idle();
    }

    /** Creates an e-mail account in the Auth stand-in and signs it in. */
    protected FirebaseUser register(String email, String password) {
        zzqh request = new zzqh(email, password, null);
        request.zze(new zzs(auth));
        // getResult requires the task to be complete already; an unfinished task makes it throw
        // IllegalStateException.
        return auth.zze_2.zzb(request).getResult().getUser();
    }

    protected Map<String, Object> document(String collection, String id) {
        // Returns null for a missing id. Throws NullPointerException when the collection has never
        // been written.
        return firestore.collections.get(collection).get(id);
    }
}

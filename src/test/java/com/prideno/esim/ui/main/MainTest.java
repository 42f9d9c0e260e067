/*
 * Tests the main screen and profile editing with Robolectric, using the auth and firestore objects
 * of AppTestBase. Each test first registers a user and stores a matching profile in the users
 * collection under that user's uid. MainActivity must load that profile into its static
 * userProfile and take auth's current user as currentUser. ProfileEditActivity reads and updates
 * the same static profile, so a test sets it before starting the edit screen.
 */
package com.prideno.esim.ui.main;

import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prideno.esim.AppTestBase;
import com.prideno.esim.R;
import com.prideno.esim.data.Country;
import com.prideno.esim.data.User;
import com.prideno.esim.ui.BuyStage1Activity;
import com.prideno.esim.ui.ProfileEditActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MainTest extends AppTestBase {

    private User storedProfile() {
        User profile = new User();
        profile.setUid(register("ada@example.com", "secret1").getUid());
        profile.setName("Ada");
        profile.setEmail("ada@example.com");
        firestore.collection("users").document(profile.getUid()).set(profile);
        return profile;
    }

    @Test
    public void mainLoadsTheProfileAndACountryOpensBuying() {
        User stored = storedProfile();
        MainActivity main = start(MainActivity.class, null);
        idle();
        assertSame(auth.getCurrentUser(), MainActivity.currentUser);
        assertEquals(stored, MainActivity.userProfile);

        ListView countries = main.findViewById(R.id.lvCountries);
        // Position 1 of the country list must be Canada; clicking it sends that Country in the
        // country extra.
        countries.performItemClick(null, 1, 1);
        Country country = (Country) assertOpened(main, BuyStage1Activity.class).getSerializableExtra("country");
        assertEquals("Canada", country.getName());
    }

    @Test
    public void profileShowsTheNameAndItsRowOpensEditing() {
        storedProfile();
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.btnProfile);
        assertEquals("Ada", ((TextView) main.findViewById(R.id.tvName)).getText().toString());

        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The first row of the profile list opens editing; Back then leaves the profile view, so
        // its list is gone.
        list.getChildAt(0).performClick();
        assertOpened(main, ProfileEditActivity.class);

        click(main, R.id.btnBack);
        assertNull(main.findViewById(R.id.recyclerView));
    }

    @Test
    public void profileEditStoresTheFieldsOrShowsWhyNot() {
        MainActivity.userProfile = storedProfile();
        ProfileEditActivity edit = start(ProfileEditActivity.class, null);
        type(edit, R.id.etName, "Ada Lovelace");
        type(edit, R.id.etEmail, "ada@");
        click(edit, R.id.btnSubmit);
        assertEquals("Please enter a valid e-mail address", message());
        // A malformed address stops the save, so the stored name is still the old one.
        assertEquals("Ada", document("users", MainActivity.userProfile.getUid()).get("name"));

        firestore.refusesWrites = true;
        type(edit, R.id.etEmail, "lovelace@example.com");
        click(edit, R.id.btnSubmit);
        // When the store refuses the write, gen_error is shown.
        assertEquals(edit.getString(R.string.gen_error), message());

        firestore.refusesWrites = false;
        type(edit, R.id.etGsm, "+905321234567");
        click(edit, R.id.btnSubmit);
        // The name and e-mail typed earlier are still in their fields, so this save stores all
        // three fields, updates the static profile too and closes the screen.
        Map<String, Object> stored = document("users", auth.getCurrentUser().getUid());
        assertEquals("Ada Lovelace", stored.get("name"));
        assertEquals("lovelace@example.com", stored.get("email"));
        assertEquals("+905321234567", stored.get("gsm"));
        assertEquals("Ada Lovelace", MainActivity.userProfile.getName());
        assertTrue(edit.isFinishing());
    }
}

/*
 * The main screen. It loads the signed-in user's Firestore profile into a static field and lists
 * every country of every zone. Tapping a country opens BuyStage1Activity with that country, and
 * the profile button overlays ProfileFragment.
 */
package com.prideno.esim.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.esim.shop.data.ZoneRepository;

import com.google.firebase.auth.FirebaseUser;
import com.prideno.esim.R;
import com.prideno.esim.common.BaseActivity;
import com.prideno.esim.data.Country;
import com.prideno.esim.data.User;
import com.prideno.esim.ui.BuyStage1Activity;
import com.prideno.esim.ui.main.fragments.ProfileFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen: the countries to buy a package for, and the profile. */
public class MainActivity extends BaseActivity {

    /**
     * These are static, so other screens can read them without a reference to this activity. They
     * outlive the activity, and AppTestBase clears them between tests.
     */
    public static FirebaseUser currentUser;
    public static User userProfile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Assumes someone is signed in; with no user, getUid throws a NullPointerException.
        currentUser = auth.getCurrentUser();
        // The read is asynchronous: userProfile stays null until it succeeds, and toObject gives
        // null when the document does not exist.
        firestore.collection("users").document(currentUser.getUid()).get()
                .addOnSuccessListener(snapshot -> userProfile = snapshot.toObject(User.class));

        List<String> countries = new ArrayList<>();
        for (ZoneRepository.Zone zone : ZoneRepository.zones) {
            // Flattens the zones in order. For example, the first zone yields United States,
            // Canada and Mexico as three rows, for fourteen rows in all.
            countries.addAll(Arrays.asList(zone.getCountries().split(", ")));
        }
        ListView countryList = findViewById(R.id.lvCountries);
        countryList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, countries));
        // position indexes the same countries list given to the adapter, so the tapped row's name
        // is the one sent.
        countryList.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(appContext, BuyStage1Activity.class).putExtra("country", new Country(countries.get(position)))));

        // Each click adds another fragment. The back-stack entry lets Back remove it.
        findViewById(R.id.btnProfile).setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .add(R.id.fragmentContainer, new ProfileFragment()).addToBackStack(null).commit());
    }
}

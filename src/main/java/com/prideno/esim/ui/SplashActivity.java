/*
 * Routing screen that picks the next activity from the current Firebase sign-in state, then closes
 * itself.
 */
package com.prideno.esim.ui;

import android.content.Intent;
import android.os.Bundle;

import com.prideno.esim.common.BaseActivity;
import com.prideno.esim.ui.main.MainActivity;

/** The launcher: opens MainActivity when someone is signed in, else LoginActivity. */
public class SplashActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(appContext, auth.getCurrentUser() != null ? MainActivity.class : LoginActivity.class));
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}

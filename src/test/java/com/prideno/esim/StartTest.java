/*
 * Checks SplashActivity's routing. With nobody signed in, it opens LoginActivity and finishes.
 * After an anonymous sign-in, a fresh splash opens MainActivity instead.
 */
package com.prideno.esim;

import com.prideno.esim.ui.LoginActivity;
import com.prideno.esim.ui.SplashActivity;
import com.prideno.esim.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void splashOpensLoginForNobodyAndMainForASignedInUser() {
        SplashActivity splash = start(SplashActivity.class, null);
        assertOpened(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());

        // No idle call follows, so the test relies on the sign-in taking effect straight away.
        auth.signInAnonymously();
        assertOpened(start(SplashActivity.class, null), MainActivity.class);
    }
}

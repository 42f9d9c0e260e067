/*
 * Robolectric tests of SnackbarUtils.show on LoginActivity's content view. Each test records the
 * bar's shown and dismissed events and its action clicks in one list. It then checks the text on
 * screen and the order of those events. The tests cover an action click, a view with no parent,
 * and a second bar queued behind the first.
 */
package com.karumi.dexter.listener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarManager;
import com.prideno.esim.AppTestBase;
import com.prideno.esim.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SnackbarUtilsTest extends AppTestBase {

    /**
     * Shared log of callback events in the order they fire, compared as a whole at the end of each
     * test.
     */
    private final List<String> events = new ArrayList<>();
    private LoginActivity activity;
    private View view;

    @Before
    public void showLogin() {
        // SnackbarManager is a process-wide singleton, so bars left over from another test would
        // otherwise queue ahead of this one.
        SnackbarManager.getInstance().currentSnackbar = null;
        SnackbarManager.getInstance().nextSnackbar = null;
        activity = start(LoginActivity.class, null);
        // The first child of the content frame, a view from which Snackbar can search upward for a
        // parent.
        view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private void show(String message) {
        // Bars are indefinite, so they only leave through the action, a swipe, or another bar
        // replacing them.
        SnackbarUtils.show(view, message, BaseTransientBottomBar.LENGTH_INDEFINITE, "Undo", v -> events.add("action"),
                new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    @Override
                    public void onShown(Snackbar snackbar) {
                        events.add("shown " + message);
                    }

                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        events.add("dismissed " + message + " " + event);
                    }
                });
    }

    private String shownText() {
        TextView text = activity.findViewById(R.id.snackbar_text);
        // Null means no bar text is among the activity's views, so no bar is shown.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void showsMessageAndActionWhichDismissesTheBar() {
        show("Saved");
        assertEquals("Saved", shownText());
        TextView action = activity.findViewById(R.id.snackbar_action);
        assertEquals("Undo", action.getText().toString());
        action.performClick();
        // Dismiss event 1 is DISMISS_EVENT_ACTION, recorded after the action's own event.
        assertEquals(List.of("shown Saved", "action", "dismissed Saved 1"), events);
        assertNull(shownText());
    }

    @Test(expected = IllegalArgumentException.class)
    public void viewWithoutASuitableParentIsRefused() {
        // A bare TextView has no parent, so Snackbar.make finds no container and throws
        // IllegalArgumentException.
        SnackbarUtils.show(new TextView(activity), "Saved", 0, null, null, null);
    }

    @Test
    public void secondBarWaitsForTheFirst() {
        show("First");
        show("Second");
        // Before the looper runs, the first bar is still showing and the second waits in the
        // manager.
        assertEquals("First", shownText());
        idle();
        assertEquals("Second", shownText());
        // Event 4 is DISMISS_EVENT_CONSECUTIVE: the first bar left because the second arrived.
        assertEquals(List.of("shown First", "dismissed First 4", "shown Second"), events);
    }
}

/*
 * Handles clicks by finishing the activity given at construction, whatever view was clicked.
 */
package app.esim.shop.callbacks;

import android.app.Activity;
import android.view.View;

/** Closes the screen that the back button is on. */
public class BackButtonListener implements View.OnClickListener {

    private final Activity activity;

    public BackButtonListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Finishing removes this activity from the task's back stack.
        activity.finish();
    }
}

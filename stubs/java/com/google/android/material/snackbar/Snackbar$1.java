package com.google.android.material.snackbar;

import android.view.View;

/** Stand-in for Material's action listener, which SnackbarUtils names: runs the listener, then dismisses the bar. */
public class Snackbar$1 implements View.OnClickListener {

    private final Snackbar snackbar;
    private final View.OnClickListener listener;

    public Snackbar$1(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        snackbar.dismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION);
    }
}

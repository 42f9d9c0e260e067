package com.google.android.material.snackbar;

/** Stand-in for Material's BaseTransientBottomBar: the durations and the callback type. */
public abstract class BaseTransientBottomBar<B extends BaseTransientBottomBar<B>> {

    /**
     * Material also defines LENGTH_LONG as 0; this stub leaves it out.
     */
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;

    public abstract static class BaseCallback<B> {

        public static final int DISMISS_EVENT_ACTION = 1;
        public static final int DISMISS_EVENT_TIMEOUT = 2;
        public static final int DISMISS_EVENT_CONSECUTIVE = 4;

        public void onShown(B transientBottomBar) {
        }

        public void onDismissed(B transientBottomBar, int event) {
        }
    }
}

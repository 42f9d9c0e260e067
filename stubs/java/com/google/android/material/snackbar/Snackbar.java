package com.google.android.material.snackbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.R;

import java.util.List;

/**
 * Stand-in for Material's Snackbar, with the members that SnackbarUtils sets by hand made public.
 * It has no anonymous class, so that Snackbar$1 is the action listener.
 */
public class Snackbar extends BaseTransientBottomBar<Snackbar> implements SnackbarManager.Callback {

    public static final int[] SNACKBAR_CONTENT_STYLE_ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};

    private final ViewGroup parent;
    public final FrameLayout view;
    public int duration;
    public boolean hasAction;
    public List<BaseCallback<Snackbar>> callbacks;
    public final SnackbarManager.Callback managerCallback = this;

    public Snackbar(Context context, ViewGroup parent, View content, ContentViewCallback contentViewCallback) {
        this.parent = parent;
        view = new FrameLayout(context);
        view.addView(content);
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Adds the view at once and runs onShown; Material's show() queues the bar with
     * SnackbarManager and animates it in.
     */
    @Override
    public void show() {
        parent.addView(view);
        if (callbacks != null) {
            for (BaseCallback<Snackbar> callback : callbacks) {
                callback.onShown(this);
            }
        }
    }

    @Override
    public void dismiss(int event) {
        parent.removeView(view);
        if (callbacks != null) {
            for (BaseCallback<Snackbar> callback : callbacks) {
                callback.onDismissed(this, event);
            }
        }
        SnackbarManager.getInstance().onDismissed(this);
    }
}

/*
 * Shows a Snackbar from any view by walking up the view tree to pick a parent, building the
 * Snackbar with its own layout, and then queuing it. A CoordinatorLayout ancestor wins at once,
 * and the window content frame ends the search. Otherwise the outermost other FrameLayout passed
 * is used. The message, duration, optional action and optional callback are set on the Snackbar's
 * fields. The method then replays the manager's queuing steps under the manager's lock, so the
 * shared current and next records stay consistent with other Snackbars.
 */
package com.karumi.dexter.listener;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.Snackbar$1;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.karumi.dexter.R;

import java.util.ArrayList;

public class SnackbarUtils {

    /**
     * Throws IllegalArgumentException when neither the view nor any ancestor is a
     * CoordinatorLayout or FrameLayout. An action is configured only when both actionText and
     * clickListener are non-null.
     */
    public static void show(View view, String message, int duration, String actionText, View.OnClickListener clickListener, BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        ViewGroup targetParent = null;
        View currentView = view;

        // Each non-content FrameLayout overwrites targetParent, so higher frames replace lower
        // ones. For example, a view inside FrameLayout A inside FrameLayout B, with no
        // CoordinatorLayout and no content frame, ends with B.
        do {
            if (currentView instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                targetParent = (ViewGroup) currentView;
                break;
            } else if (currentView instanceof FrameLayout) {
                if (currentView.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    targetParent = (ViewGroup) currentView;
                    break;
                }

                // If it's not the content view, set it as our candidate and continue up
                // the hierarchy
                targetParent = (ViewGroup) currentView;
            }

            // A null starting view skips both checks, leaves targetParent null and ends at the
            // exception below.
            if (currentView != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent = currentView.getParent();
                // A parent that is not a View, such as the root's view parent, ends the walk.
                currentView = parent instanceof View ? (View) parent : null;
            }
        } while (currentView != null);

        if (targetParent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        final Context context = targetParent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);

        // Reads two attributes from the parent's theme, using -1 for an unset one; recycle must
        // follow the reads.
        final TypedArray attributes = context.obtainStyledAttributes(Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS);
        final int backgroundThemeColorAttrId = attributes.getResourceId(0, -1);
        final int actionTextColorAlphaAttrResId = attributes.getResourceId(1, -1);
        attributes.recycle();

        // the material layout is used only when both style attributes are set
        final boolean isBkgSpecified = backgroundThemeColorAttrId != -1 && actionTextColorAlphaAttrResId != -1;
        final int layoutId = isBkgSpecified
                ? R.layout.mtrl_layout_snackbar_include
                : R.layout.design_layout_snackbar_include;

        // Inflated without attaching, because the Snackbar is given the parent and the content
        // separately.
        final SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(layoutId, targetParent, false);
        final Snackbar snackbar = new Snackbar(context, targetParent, content, content);
        ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText(message);
        // Written straight into the field; it is read back below as duration1 for the manager
        // record.
        snackbar.duration = duration;

        if ((actionText != null) && (clickListener != null))  {
            final TextView actionTextView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
            // An empty but non-null text hides the action and clears its listener instead of
            // showing a blank button.
            if (TextUtils.isEmpty(actionText)) {
                actionTextView.setVisibility(View.GONE);
                actionTextView.setOnClickListener(null);
                snackbar.hasAction = false;
            } else {
                snackbar.hasAction = true;
                actionTextView.setVisibility(View.VISIBLE);
                actionTextView.setText(actionText);
                // The user's listener is wrapped in Snackbar$1 together with the snackbar rather
                // than set directly.
                actionTextView.setOnClickListener(new Snackbar$1(snackbar, clickListener));
            }
        }

        if (callback != null) {
            // The callback list is created on first use, so callbacks can start out null.
            if (snackbar.callbacks == null) {
                snackbar.callbacks = new ArrayList<>();
            }

            snackbar.callbacks.add(callback);
        }

        // enqueue the snackbar with the manager, as show() does
        SnackbarManager manager = SnackbarManager.getInstance();
        int duration1 = snackbar.getDuration();
        // managerCallback is the key that tells the manager whether a record belongs to this
        // Snackbar.
        SnackbarManager.Callback managerCallback = snackbar.managerCallback;
        synchronized (manager.lock) {
            // If this Snackbar is already showing, only its duration and timeout are renewed, and
            // nothing is queued.
            if (manager.isCurrentSnackbarLocked(managerCallback)) {
                manager.currentSnackbar.duration = duration1;
                manager.handler.removeCallbacksAndMessages(manager.currentSnackbar);
                manager.scheduleTimeoutLocked(manager.currentSnackbar);
                return;
            }

            // A pending record for this Snackbar is updated in place, so it is never queued twice.
            if (manager.isNextSnackbarLocked(managerCallback)) {
                manager.nextSnackbar.duration = duration1;
            } else {
                manager.nextSnackbar = new SnackbarManager.SnackbarRecord(duration1, managerCallback);
            }

            // When a current Snackbar exists and its cancel call returns true, the method returns
            // with the new record left in nextSnackbar.
            if (manager.currentSnackbar != null && manager.cancelSnackbarLocked(manager.currentSnackbar, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_CONSECUTIVE)) {
                return;
            }

            // With no current Snackbar, or a cancel that returned false, the slot is cleared and
            // the next record is shown at once.
            manager.currentSnackbar = null;
            manager.showNextSnackbarLocked();
        }
    }
}

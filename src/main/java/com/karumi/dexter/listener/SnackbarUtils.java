/*
 * Picks the host for a Snackbar by walking up the parents of the given view. A CoordinatorLayout
 * wins at once, and so does a FrameLayout whose id is android.R.id.content. Otherwise the
 * outermost plain FrameLayout seen is used. The action is attached only when both its title and
 * its listener are non-null.
 */
package com.karumi.dexter.listener;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a Snackbar under the nearest suitable parent of the given view;
 * throws if there is none.
 */
public class SnackbarUtils {
    public static void show(View view,
                            String text,
                            int duration,
                            String actionTitle,
                            View.OnClickListener onActionClickListener,
                            BaseTransientBottomBar.BaseCallback<Snackbar> dismissCallback) {
        // Walk up to a CoordinatorLayout or the content frame, remembering the last FrameLayout as a fallback.
        ViewGroup wrapperView = null;
        while (true) {
            if (view instanceof CoordinatorLayout) {
                wrapperView = (ViewGroup) view;
                break;
            }
            // A plain FrameLayout overwrites any earlier one, so the outermost match is kept. For
            // example, with view, then FrameLayout A, then FrameLayout B, the fallback is B.
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    wrapperView = (ViewGroup) view;
                    break;
                }
                wrapperView = (ViewGroup) view;
            }
            // Stops at a parent that is not a View, such as the root's ViewParent; a null starting
            // view ends the loop at once.
            if (view != null) {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
            if (view == null) break;
        }
        if (wrapperView == null) {
            // Reached when no CoordinatorLayout or FrameLayout exists on the path to the root,
            // including when the view passed in is null.
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        } else {
            Snackbar snackbar = Snackbar.make(wrapperView, text, duration);
            if (actionTitle != null && onActionClickListener != null) {
                snackbar.setAction(actionTitle, onActionClickListener);
            }
            if (dismissCallback != null) {
                snackbar.addCallback(dismissCallback);
            }
            snackbar.show();
        }
    }
}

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
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.karumi.dexter.R;

import h.d.b.c.a0.o;
import h.d.b.c.a0.p;

import java.util.ArrayList;

/**
 * Builds a Snackbar by hand and queues it under the nearest suitable parent of the given view;
 * throws if there is none.
 */
public class SnackbarUtils {
    public static void show(View view,
                            String text,
                            int duration,
                            String actionTitle,
                            View.OnClickListener onActionClickListener,
                            BaseTransientBottomBar.f_2<Snackbar> dismissCallback) {
        // Walk up to a CoordinatorLayout or the content frame, remembering the last FrameLayout as a fallback.
        ViewGroup wrapperView = null;
        // A CoordinatorLayout stops the walk at once, and so does the content FrameLayout. Any
        // other FrameLayout is only kept as a fallback, so the outermost one passed wins.
        while (true) {
            if (view instanceof CoordinatorLayout) {
                wrapperView = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    wrapperView = (ViewGroup) view;
                    break;
                }
                wrapperView = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
            // A null starting view ends the walk at once, leaving wrapperView null so the
            // exception below is thrown.
            if (view == null) break;
        }
        // Reached only when no CoordinatorLayout or FrameLayout exists anywhere up the parent
        // chain.
        if (wrapperView == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        } else {
            Context context = wrapperView.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            TypedArray a = context.obtainStyledAttributes(Snackbar.t);
            // -1 marks an unresolved attribute. The mtrl layout is used only when both index 0 and
            // index 1 resolve to resources.
            int bgColorResId = a.getResourceId(0, -1);
            int actionTextColorResId = a.getResourceId(1, -1);
            a.recycle();
            SnackbarContentLayout contentView = (SnackbarContentLayout) inflater.inflate(bgColorResId != -1 && actionTextColorResId != -1 ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, wrapperView, false);
            Snackbar snackbar = new Snackbar(context, wrapperView, contentView, contentView);
            ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setText(text);
            snackbar.e = duration;
            // The action is touched only when both title and listener are given. An empty title
            // hides the action and clears its listener.
            if (actionTitle != null && onActionClickListener != null) {
                TextView actionView = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView();
                if (!TextUtils.isEmpty(actionTitle)) {
                    snackbar.s = true;
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setText(actionTitle);
                    actionView.setOnClickListener(new o(snackbar, onActionClickListener));
                } else {
                    actionView.setVisibility(View.GONE);
                    actionView.setOnClickListener(null);
                    snackbar.s = false;
                }
            }
            if (dismissCallback != null) {
                // Created on first use, so callbacks already in the list are kept, not replaced.
                if (snackbar.l == null) {
                    snackbar.l = new ArrayList<>();
                }
                snackbar.l.add(dismissCallback);
            }
            p manager = p.b();
            int duration2 = snackbar.i();
            p.b mManagerCallback = snackbar.n;
            // Held for the whole branch so reading and replacing manager.c and manager.d cannot
            // interleave with other threads.
            synchronized (manager.a) {
                // If this snackbar is already current, only its duration changes. Its pending
                // handler messages are dropped before g is called with it again.
                if (manager.c(mManagerCallback)) {
                    p.c mCurrentSnackbar = manager.c;
                    mCurrentSnackbar.b = duration2;
                    manager.b.removeCallbacksAndMessages(mCurrentSnackbar);
                    manager.g(manager.c);
                } else {
                    // Otherwise it becomes manager.d, reusing the existing entry for the same
                    // callback so it is not queued twice.
                    if (manager.d(mManagerCallback)) {
                        manager.d.b = duration2;
                    } else {
                        manager.d = new p.c(duration2, mManagerCallback);
                    }
                    p.c mCurrentSnackbar = manager.c;
                    // manager.c is cleared and h() called only when there is no current entry or
                    // a(current, 4) returns false.
                    if (mCurrentSnackbar == null || !manager.a(mCurrentSnackbar, 4)) {
                        manager.c = null;
                        manager.h();
                    }
                }
            }
        }
    }
}

/*
 * Makes PictureActivity's controls visible again by showing the support action bar, when there is
 * one, and setting the fullscreen controls layout to VISIBLE.
 */
package app.handlers;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import com.elvetor.heightofobject.PictureActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowControlsRunnable implements Runnable {

    public final PictureActivity activity;

    public ShowControlsRunnable(final PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PictureActivity activity = this.activity;
        int i = PictureActivity.unusedIndex;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Delayed display of UI elements
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
        LinearLayout linearLayout = activity.fullscreenContentControls;
        // A null layout means the property was read before it was assigned. This throws
        // UninitializedPropertyAccessException naming fullscreenContentControls instead of a bare
        // NullPointerException.
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fullscreenContentControls");
            throw null;
        }
    }
}

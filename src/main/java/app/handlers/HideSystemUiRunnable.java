/*
 * Applies immersive fullscreen flags to the activity's fullscreen content view each time it runs.
 * It touches a view, so it must run on the main thread.
 */
package app.handlers;

import android.widget.TextView;

import com.elvetor.heightofobject.PictureActivity;

public final class HideSystemUiRunnable implements Runnable {
    public final PictureActivity activity;

    public HideSystemUiRunnable(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TextView fullscreenContent = this.activity.fullscreenContent;
        // Immersive sticky fullscreen with the status and navigation bars hidden.
        fullscreenContent.setSystemUiVisibility(4871);
    }
}

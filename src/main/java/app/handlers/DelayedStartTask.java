/*
 * Starts the stored intent from the capture activity when the timer fires. A Timer runs it on its
 * own background thread, not the main thread.
 */
package app.handlers;

import android.content.Intent;

import com.elvetor.heightofobject.AdvanceImageCaptureActivity;

import java.util.TimerTask;

public final class DelayedStartTask extends TimerTask {
    public final AdvanceImageCaptureActivity activity;
    public final Intent intent;

    public DelayedStartTask(AdvanceImageCaptureActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.startActivity(intent);
    }
}

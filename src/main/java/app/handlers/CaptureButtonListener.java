/*
 * Takes a still picture and hands off to TreeHeightActivity. It hides the camera controls and
 * starts an asynchronous capture to temp.jpg in the app's files directory, reporting to
 * imageSavedListener on the main executor. It then builds an intent that carries angleXaxisNew and
 * the file path, stops the activity's sensor updates, and hands the intent to DelayedStartTask
 * after 3000 ms.
 */
package app.handlers;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elvetor.heightofobject.AdvanceImageCaptureActivity;
import com.elvetor.heightofobject.TreeHeightActivity;

import androidx.camera.core.ImageCapture;

import java.io.File;
import java.util.Timer;

/**
 * A View's On click listener to take a still image from the camera and open up the preview.
 */
public final class CaptureButtonListener implements View.OnClickListener {
    public final AdvanceImageCaptureActivity activity;

    @Override
    public final void onClick(View view) {
        // Hide the camera controls
        activity.getViewBinding().cameraControls.setVisibility(View.GONE);

        // Create output file to hold the image
        File outputDirectory = activity.getFilesDir().getAbsoluteFile();
        // The file name is fixed, so every capture writes to the same path and replaces the
        // previous image.
        File photoFile = new File(outputDirectory, "temp.jpg");

        ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();
        // Perform the image capture
        ImageCapture imageCapture = activity.imageCapture;
        // If imageCapture is null no picture is taken, but the intent is still built and scheduled
        // with the same path.
        if (imageCapture != null) {
            imageCapture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(activity),
                    activity.imageSavedListener);
        }

        Intent myIntent = new Intent(activity, TreeHeightActivity.class);
        Bundle bundle = new Bundle();
        bundle.putFloat("STRING_MESSAGE_STR1", activity.angleXaxisNew);
        bundle.putString("STRING_MESSAGE_STR2", photoFile.toString());

        myIntent.putExtras(bundle);
        Log.d("inclination", activity.angleXaxisNew + " " + photoFile);

        activity.getSensorManager().unregisterListener(activity);
        // The Timer thread is non-daemon and named SettingUp. The 3000 ms delay is the only
        // spacing here between starting the capture and giving the intent to DelayedStartTask;
        // nothing waits for the save callback.
        new Timer("SettingUp", false).schedule(
                new DelayedStartTask(
                        activity,
                        myIntent
                ),
                3000L
        );
    }

    public CaptureButtonListener(AdvanceImageCaptureActivity activity) {
        this.activity = activity;
    }
}

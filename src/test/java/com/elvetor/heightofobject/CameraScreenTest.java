/*
 * Drives the camera screen under Robolectric. Each test builds AdvanceImageCaptureActivity and
 * idles the main looper so posted work runs. It then acts through the bound views, public fields
 * or direct callback calls, and checks camera state, view text and started intents.
 * openWithPermission grants the camera permission before building, so the screen binds at once.
 * The permission test builds without it and goes through the dialog instead. feed hands synthetic
 * sensor readings straight to onSensorChanged, bypassing any sensor registration.
 */
package com.elvetor.heightofobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;

import app.handlers.CameraOrientationListener;
import app.ui.bindings.LayoutBindings;

@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest {

    /**
     * The grant has to come before setup, because a build without it leaves the camera unbound
     * (see the first test). Idling afterwards runs whatever the screen posted while starting.
     */
    private static AdvanceImageCaptureActivity openWithPermission() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AdvanceImageCaptureActivity camera = Robolectric.buildActivity(AdvanceImageCaptureActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return camera;
    }

    /**
     * Builds one event for a shadow sensor of the given type and passes the values through
     * unchanged; every event gets the same timestamp of 1.
     */
    private static void feed(AdvanceImageCaptureActivity activity, int type, float... values) {
        activity.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(type)).setValues(values).setTimestamp(1L).build());
    }

    @Test
    public void grantingThePermissionFromTheDialogBindsTheCamera() {
        AdvanceImageCaptureActivity activity = Robolectric.buildActivity(AdvanceImageCaptureActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Without the permission, setup shows a dialog instead of binding, so no camera object
        // exists yet.
        assertNull(activity.camera);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button must request exactly the camera permission with the activity's own
        // request code, which the result call below has to repeat.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(activity.permissionRequestCode, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Recording the grant in the shadow application as well keeps Robolectric's permission
        // state in line with the GRANTED result passed next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(activity.permissionRequestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // Lens facing 1 is CameraX's back lens, and a fresh bind shows zoom 1.0x.
        assertEquals(1, activity.camera.lensFacing);
        assertEquals("Zoom 1.0x", activity.getViewBinding().zoomRatioText.getText().toString());
    }

    @Test
    public void zoomBarTorchFlashAndSwitchChangeTheCamera() {
        AdvanceImageCaptureActivity activity = openWithPermission();
        LayoutBindings views = activity.getViewBinding();

        // The label follows the bar at once; progress 50 is asserted to read 4.5x.
        views.zoom.setProgress(50);
        assertEquals("Zoom 4.5x", views.zoomRatioText.getText().toString());

        views.btnTorch.performClick();
        // While the torch is on, switching camera is disabled; torch states 1 and 0 are CameraX's
        // on and off, and the switch comes back with off.
        assertTrue(activity.isTorchOn);
        assertFalse(views.btnSwitchCamera.isEnabled());
        assertEquals(Integer.valueOf(1), activity.camera.getCameraInfo().getTorchState().getValue());
        views.btnTorch.performClick();
        assertEquals(Integer.valueOf(0), activity.camera.getCameraInfo().getTorchState().getValue());
        assertTrue(views.btnSwitchCamera.isEnabled());

        // Flash modes cycle off (2) -> on (1) -> auto (0) -> off.
        views.btnFlash.performClick();
        // One click moves off to on, and the new mode reaches both the ImageCapture use case and
        // the camera control.
        assertEquals(1, activity.imageCapture.mFlashMode);
        assertEquals(1, activity.camera.getCameraControl().flashMode);
        // Two more clicks go on to auto and then back to off.
        views.btnFlash.performClick();
        views.btnFlash.performClick();
        assertEquals(2, activity.flashMode);

        // Switching to the front lens (0) also resets the zoom bar to 0 and its label to 1.0x.
        views.btnSwitchCamera.performClick();
        assertEquals(0, activity.cameraFacing);
        assertEquals(0, activity.camera.lensFacing);
        assertEquals(0, views.zoom.getProgress());
        assertEquals("Zoom 1.0x", views.zoomRatioText.getText().toString());
        // The front camera has no flash unit, so the flash mode stays.
        views.btnFlash.performClick();
        assertEquals(2, activity.flashMode);
    }

    @Test
    public void captureRotationFollowsTheDevice() {
        AdvanceImageCaptureActivity activity = openWithPermission();
        // The listener is built on the activity directly, so its callback can be fed chosen angles
        // without a real sensor.
        CameraOrientationListener listener = new CameraOrientationListener(activity);
        listener.onOrientationChanged(100);
        // 100 degrees gives 3 (Surface.ROTATION_270) and 200 gives 2 (ROTATION_180); the unknown
        // orientation -1 falls back to 0.
        assertEquals(3, activity.imageCapture.getTargetRotation());
        listener.onOrientationChanged(200);
        assertEquals(2, activity.imageCapture.getTargetRotation());
        listener.onOrientationChanged(-1);
        assertEquals(0, activity.imageCapture.getTargetRotation());
    }

    @Test
    public void captureWritesTheTempPhotoAndOpensTheHeightScreenWithTheTiltThreeSecondsLater() throws Exception {
        AdvanceImageCaptureActivity activity = openWithPermission();
        // Tilted back 30 degrees past upright: the camera looks 30 degrees above the horizon.
        feed(activity, Sensor.TYPE_ACCELEROMETER, 0f, 8.487f, -4.9f);
        // A magnetic reading is fed as well, and the angle is only checked once both sensors have
        // reported.
        feed(activity, Sensor.TYPE_MAGNETIC_FIELD, 0f, 10f, 40f);
        assertEquals(120f, activity.angleXaxisNew, 0.1f);

        activity.getViewBinding().btnCapture.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Capture hides the control bar and writes temp.jpg into the app's files directory before
        // anything else starts.
        assertEquals(View.GONE, activity.getViewBinding().cameraControls.getVisibility());
        File photo = new File(activity.getFilesDir(), "temp.jpg");
        assertTrue(photo.length() > 0);
        // No activity starts right away; the height screen waits for the delay.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Sleeping 3.5 s leaves half a second of margin over the three-second delay the test name
        // states.
        Thread.sleep(3500);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TreeHeightActivity.class.getName(), next.getComponent().getClassName());
        // The tilt travels as a float extra and the photo's path as a string extra.
        assertEquals(120f, next.getFloatExtra("STRING_MESSAGE_STR1", 0f), 0.1f);
        assertEquals(photo.toString(), next.getStringExtra("STRING_MESSAGE_STR2"));
    }
}

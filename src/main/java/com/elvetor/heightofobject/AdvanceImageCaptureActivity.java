/*
 * Camera screen that binds a CameraX preview and image capture to this lifecycle once the camera
 * permission is granted, and tracks the phone's tilt from accelerometer and magnetometer readings.
 * onCreate wires the views and click listeners, then either starts the camera or asks for
 * permission; the provider future is handed to CameraProviderTask, run on the main executor. The
 * public fields camera, imageCapture, flashMode and isTorchOn are state that the listener classes
 * read and change before calling the update methods here. Sensors and the orientation listener are
 * active only between onResume and onPause.
 */
package com.elvetor.heightofobject;

import android.Manifest;
import android.app.AlertDialog;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Arrays;

import app.gallery.media.PermissionCheckPredicate;
import app.handlers.CameraOrientationListener;
import app.handlers.CameraProviderTask;
import app.handlers.CameraSwitchListener;
import app.handlers.CaptureButtonListener;
import app.handlers.FlashModeListener;
import app.handlers.PermissionRequestListener;
import app.handlers.TorchToggleListener;
import app.handlers.ZoomRatioObserver;
import app.ui.bindings.LayoutBindings;
import app.ui.seekbar.EmptySeekBarListener;

/**
 * Camera screen: a preview with a zoom bar, torch, flash mode and camera switch, and the tilt
 * angle of the phone from its accelerometer and magnetometer. A capture is handed with that angle
 * to TreeHeightActivity.
 */
public final class AdvanceImageCaptureActivity extends AppCompatActivity implements SensorEventListener {
    private static final String TAG = "AdvanceImageCapture";
    private static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.CAMERA};
    /**
     * Indexed by flashMode, so the order must follow the CameraX constants: auto 0, on 1, off 2.
     */
    private static final String[] FLASH_MODES = {"Flash: auto", "Flash: on", "Flash: off"};

    /**
     * imageCapture and camera stay null until the first bindCameraUseCases, which is why the zoom
     * bar and listeners check them.
     */
    public ImageCapture imageCapture;
    public Camera camera;
    public ProcessCameraProvider cameraProvider;
    public int cameraFacing = CameraSelector.LENS_FACING_BACK;
    public boolean isTorchOn;
    /**
     * Passed to the ImageCapture builder on every bind, so the chosen mode survives rebinding.
     */
    public int flashMode = ImageCapture.FLASH_MODE_OFF;
    /** The phone's tilt about its x axis in degrees: 0 lying face up, 90 upright. */
    public float angleXaxisNew;
    public final ZoomRatioObserver zoomRatioObserver = new ZoomRatioObserver(this);
    /**
     * onRequestPermissionsResult starts the camera only for results carrying this code.
     */
    public final int permissionRequestCode = 10;
    public final ImageCapture.OnImageSavedCallback imageSavedListener = new ImageCapture.OnImageSavedCallback() {
        @Override
        public void onImageSaved(ImageCapture.OutputFileResults results) {
            Log.d(TAG, "Photo capture succeeded: " + results.getSavedUri());
            // The home screen asks for a review once the user backs out after a saved capture.
            setResult(RESULT_OK);
        }

        @Override
        public void onError(Exception exception) {
            Log.e(TAG, "Photo capture failed", exception);
        }
    };

    private LayoutBindings viewBinding;
    private SensorManager sensorManager;
    private CameraOrientationListener orientationListener;
    /**
     * Latest reading of each sensor, three axes each; rotationMatrix is the 3x3 row-major matrix
     * written by getRotationMatrix.
     */
    private final float[] accelerometerReading = new float[3];
    private final float[] magnetometerReading = new float[3];
    private final float[] rotationMatrix = new float[9];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_image_capture);
        viewBinding = new LayoutBindings(findViewById(R.id.camera_container), findViewById(R.id.btn_capture),
                findViewById(R.id.btn_switch_camera), findViewById(R.id.btn_torch), findViewById(R.id.btn_flash),
                findViewById(R.id.aim), findViewById(R.id.view_finder), findViewById(R.id.zoom),
                findViewById(R.id.zoom_ratio_text), findViewById(R.id.overlay_top), findViewById(R.id.camera_controls));
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        orientationListener = new CameraOrientationListener(this);

        viewBinding.btnCapture.setOnClickListener(new CaptureButtonListener(this));
        viewBinding.btnSwitchCamera.setOnClickListener(new CameraSwitchListener(this));
        viewBinding.btnTorch.setOnClickListener(new TorchToggleListener(this));
        viewBinding.btnFlash.setOnClickListener(new FlashModeListener(this));
        // Linear zoom takes 0 to 1, so progress is scaled by the bar's maximum: progress 50 of max
        // 100 gives 0.5. Moves before a camera is bound are dropped.
        viewBinding.zoom.setOnSeekBarChangeListener(new EmptySeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (camera != null) {
                    camera.getCameraControl().setLinearZoom(progress / (float) seekBar.getMax());
                }
            }
        });
        // Runs before any camera exists, so the flash button starts disabled until a bind
        // refreshes it.
        updateFlashButton();
        updateFlashUi();

        // Every required permission must already be granted to start now; otherwise the dialog's
        // OK button hands the first required permission to PermissionRequestListener.
        if (Arrays.stream(REQUIRED_PERMISSIONS).allMatch(new PermissionCheckPredicate(this))) {
            startCamera();
        } else {
            new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                    .setTitle("Need Permission")
                    .setMessage("The camera is needed to aim at the object.")
                    .setPositiveButton("OK", new PermissionRequestListener(this, REQUIRED_PERMISSIONS[0], this))
                    .show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both sensors are registered because onSensorChanged combines the two readings; pairing
        // this with onPause stops updates while the screen is hidden.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_UI);
        orientationListener.enable();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering by listener alone drops both sensors at once.
        sensorManager.unregisterListener(this);
        orientationListener.disable();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant is rechecked directly rather than read from grantResults.
        if (requestCode == permissionRequestCode
                && Arrays.stream(REQUIRED_PERMISSIONS).allMatch(new PermissionCheckPredicate(this))) {
            startCamera();
        }
    }

    private void startCamera() {
        // The provider arrives as a future; the task runs on the main thread once it completes.
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        future.addListener(new CameraProviderTask(this, future), ContextCompat.getMainExecutor(this));
    }

    public LayoutBindings getViewBinding() {
        return viewBinding;
    }

    public SensorManager getSensorManager() {
        return sensorManager;
    }

    /** Binds a preview and an image capture to the camera facing cameraFacing. */
    public void bindCameraUseCases() {
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(cameraFacing).build();
        Preview preview = new Preview.Builder().build();
        // A new ImageCapture is built on every bind with the current flashMode and display
        // rotation, replacing the one the listeners use.
        imageCapture = new ImageCapture.Builder()
                .setFlashMode(flashMode)
                .setTargetRotation(getWindowManager().getDefaultDisplay().getRotation())
                .build();
        // Unbinding first makes the new selection replace whatever was bound before, such as after
        // the facing changes.
        cameraProvider.unbindAll();
        camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);
        preview.setSurfaceProvider(viewBinding.previewView.getSurfaceProvider());
        // Observed with this activity as lifecycle owner, so the observer stops with the activity.
        camera.getCameraInfo().getZoomState().observe(this, zoomRatioObserver);
        // Refreshed here because camera is only now set, and it decides whether the flash button
        // is enabled.
        updateFlashUi();
    }

    /** Shows whether the torch is on. */
    public void updateFlashButton() {
        viewBinding.btnTorch.setText(isTorchOn ? "Torch: on" : "Torch: off");
    }

    /** Shows the flash mode; the button works only on a camera with a flash unit. */
    public void updateFlashUi() {
        // flashMode must be 0 to 2, or this lookup throws.
        viewBinding.btnFlash.setText(FLASH_MODES[flashMode]);
        viewBinding.btnFlash.setEnabled(camera != null && camera.getCameraInfo().hasFlashUnit());
    }

    /** Dims the camera switch while the torch keeps it disabled. */
    public void updateTransformWithFlash() {
        viewBinding.btnSwitchCamera.setAlpha(isTorchOn ? 0.4f : 1f);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Copied out because the framework may reuse the event object between calls.
            System.arraycopy(event.values, 0, accelerometerReading, 0, 3);
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, magnetometerReading, 0, 3);
        }
        // When getRotationMatrix returns false, the matrix and angle keep their previous values.
        // Worked example: gravity (0, 8.50, -4.91) normalizes to (0, 0.866, -0.5), which becomes
        // the last row, and atan2(0.866, -0.5) gives 120 degrees, aimed 30 degrees above
        // horizontal.
        if (SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerReading, magnetometerReading)) {
            // The last row of the rotation matrix is the up direction in the phone's axes.
            angleXaxisNew = (float) Math.toDegrees(Math.atan2(rotationMatrix[7], rotationMatrix[8]));
        }
    }

    /**
     * Accuracy changes are ignored; the method exists only to satisfy SensorEventListener.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

/*
 * Switches between the two camera facings when clicked. It flips cameraFacing between 1 and 0 and
 * detaches the activity's zoomRatioObserver from the current camera's zoom state. It then removes
 * every use case from each lifecycle camera in the provider's repository and marks that camera
 * inactive. Finally it calls bindCameraUseCases and resets the zoom slider to 0. Unbinding has to
 * come before the rebind so that bindCameraUseCases starts from cameras with no use cases.
 */
package app.handlers;

import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.core.internal.CameraUseCaseAdapter;
import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.lifecycle.LifecycleCameraRepository;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LiveData;

import com.elvetor.heightofobject.AdvanceImageCaptureActivity;

/**
 * A View's On click listener to switch between front and back cameras.
 */
public final class CameraSwitchListener implements View.OnClickListener {
    public final AdvanceImageCaptureActivity activity;

    @Override
    public final void onClick(View view) {
        // Switch the camera.
        activity.cameraFacing = activity.cameraFacing == 1 ? 0 : 1;

        // Stop observing the zoom state.
        Camera camera = activity.camera;
        // camera, its CameraInfo and its zoom LiveData are each null-checked, and removing the
        // observer is skipped if any of them is missing.
        if (camera != null) {
            CameraInfo cameraInfo = camera.getCameraInfo();
            if (cameraInfo != null) {
                LiveData<ZoomState> zoomState = cameraInfo.getZoomState();
                if (zoomState != null) {
                    zoomState.removeObserver(activity.zoomRatioObserver);
                }
            }
        }

        // Unbind all use cases from every lifecycle camera.
        ProcessCameraProvider cameraProvider = activity.cameraProvider;
        if (cameraProvider != null) {
            // CameraX requires this work on the main thread, and checkMainThread fails when called
            // from any other thread.
            Threads.checkMainThread();
            LifecycleCameraRepository repository = cameraProvider.mLifecycleCameraRepository;
            // The repository lock is held for the whole loop, so mCameraMap cannot change while it
            // is being iterated.
            synchronized (repository.mLock) {
                for (LifecycleCameraRepository.Key key : repository.mCameraMap.keySet()) {
                    LifecycleCamera lifecycleCamera = repository.mCameraMap.get(key);
                    // The lifecycle camera's own lock guards reading its use-case adapter and
                    // removing the full list returned by getUseCases.
                    synchronized (lifecycleCamera.mLock) {
                        CameraUseCaseAdapter useCaseAdapter = lifecycleCamera.mCameraUseCaseAdapter;
                        useCaseAdapter.removeUseCases(useCaseAdapter.getUseCases());
                    }
                    // The camera is marked inactive through its lifecycle owner only after its use
                    // cases have been removed.
                    repository.setInactive(lifecycleCamera.getLifecycleOwner());
                }
            }
        }

        // Rebind the use cases.
        activity.bindCameraUseCases();

        // Reset the zoom control.
        activity.getViewBinding().zoom.setProgress(0);
    }

    public CameraSwitchListener(AdvanceImageCaptureActivity activity) {
        this.activity = activity;
    }
}

package app.handlers;

import android.view.View;

import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.lifecycle.LifecycleCameraRepository;
import androidx.lifecycle.LiveData;

import com.elvetor.heightofobject.AdvanceImageCaptureActivity;

import g.e.b.h3;
import g.e.b.m1;
import g.e.b.s1;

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
        m1 camera = activity.camera;
        if (camera != null) {
            s1 cameraInfo = camera.a();
            if (cameraInfo != null) {
                LiveData<h3> zoomState = cameraInfo.h();
                if (zoomState != null) {
                    zoomState.removeObserver(activity.zoomRatioObserver);
                }
            }
        }

        // Unbind all use cases from every lifecycle camera.
        g.e.c.f_2 cameraProvider = activity.cameraProvider;
        if (cameraProvider != null) {
            g.b.a.e();
            LifecycleCameraRepository repository = cameraProvider.d;
            // Each camera's lock is taken while the repository's lock is held, always in this
            // order.
            synchronized (repository.a) {
                for (LifecycleCameraRepository.a key : repository.b_3.keySet()) {
                    LifecycleCamera lifecycleCamera = repository.b_3.get(key);
                    synchronized (lifecycleCamera.a) {
                        g.e.b.j3.e_2 useCaseAdapter = lifecycleCamera.c;
                        useCaseAdapter.r(useCaseAdapter.p());
                    }
                    // Every lifecycle camera in the repository is cleared, not only the one bound
                    // by this activity.
                    repository.f(lifecycleCamera.m());
                }
            }
        }

        // Rebind the use cases.
        activity.bindCameraUseCases();

        // Reset the zoom control.
        activity.getViewBinding().seekBar.setProgress(0);
    }

    public CameraSwitchListener(AdvanceImageCaptureActivity activity) {
        this.activity = activity;
    }
}

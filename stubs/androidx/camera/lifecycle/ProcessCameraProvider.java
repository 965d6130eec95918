// Part of the CameraX stand-in: the ProcessCameraProvider. Binding attaches the use cases to a
// lifecycle's camera; there is no device.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.utils.Threads;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Arrays;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    public final LifecycleCameraRepository mLifecycleCameraRepository = new LifecycleCameraRepository();

    /**
     * The future is already complete with one shared instance; CameraX initializes asynchronously
     * before completing it.
     */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    /**
     * Unlike CameraX, this never throws when no camera matches the selector or a use case is
     * already bound to another lifecycle.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        Threads.checkMainThread();
        LifecycleCamera camera = mLifecycleCameraRepository.activate(owner, selector.lensFacing);
        camera.mCameraUseCaseAdapter.addUseCases(Arrays.asList(useCases));
        return camera.mCameraUseCaseAdapter.camera;
    }

    public void unbindAll() {
        Threads.checkMainThread();
        LifecycleCameraRepository repository = mLifecycleCameraRepository;
        synchronized (repository.mLock) {
            for (LifecycleCamera camera : repository.mCameraMap.values()) {
                camera.mCameraUseCaseAdapter.removeUseCases(camera.mCameraUseCaseAdapter.getUseCases());
                repository.setInactive(camera.getLifecycleOwner());
            }
        }
    }
}

package app.handlers;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;
import com.elvetor.heightofobject.AdvanceImageCaptureActivity;

import java.util.concurrent.Future;

/**
 * Stores the camera provider once it is available and binds the use cases.
 */
public final class CameraProviderTask implements Runnable {
    public final AdvanceImageCaptureActivity activity;
    public final ListenableFuture provider;

    @Override
    public final void run() {
        try {
            // get() blocks until the provider completes and throws if it failed; in that case
            // binding is skipped.
            Future<?> future = provider;
            // Get the camera provider.
            activity.cameraProvider = (ProcessCameraProvider) future.get();

            // Bind the camera use cases.
            activity.bindCameraUseCases();
        } catch (Throwable thrown) {
            // Any failure, including checked ones such as ExecutionException or
            // InterruptedException, is rethrown unchanged rather than wrapped.
            throw rethrow(thrown);
        }
    }

    public CameraProviderTask(AdvanceImageCaptureActivity activity, ListenableFuture provider) {
        this.activity = activity;
        this.provider = provider;
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

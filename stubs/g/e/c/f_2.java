// Part of the CameraX stand-in: the ProcessCameraProvider under its shrunk name (d = its
// repository). Binding attaches the use cases to a lifecycle's camera; there is no device.
package g.e.c;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.lifecycle.LifecycleCameraRepository;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Arrays;

import g.e.b.m1;

public final class f_2 {
    private static final f_2 INSTANCE = new f_2();
    public final LifecycleCameraRepository d = new LifecycleCameraRepository();

    public static ListenableFuture<f_2> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public m1 bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        g.b.a.e();
        LifecycleCamera camera = d.activate(owner, selector.lensFacing);
        camera.c.addUseCases(Arrays.asList(useCases));
        return camera.c.camera;
    }

    public void unbindAll() {
        g.b.a.e();
        synchronized (d.a) {
            for (LifecycleCamera camera : d.b_3.values()) {
                camera.c.r(camera.c.p());
                d.f(camera.m());
            }
        }
    }
}

// Part of the CameraX stand-in: a camera's info (zoom state, torch state, flash unit).
package androidx.camera.core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class CameraInfo {
    final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(new ZoomState(0f));
    final MutableLiveData<Integer> torchState = new MutableLiveData<>(0);
    private final boolean hasFlash;

    CameraInfo(boolean hasFlash) {
        this.hasFlash = hasFlash;
    }

    public LiveData<ZoomState> getZoomState() {
        return zoomState;
    }

    public boolean hasFlashUnit() {
        return hasFlash;
    }

    public LiveData<Integer> getTorchState() {
        return torchState;
    }
}

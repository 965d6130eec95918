// Part of the CameraX stand-in: a camera's info (h = the zoom state, e = it has a flash unit).
package g.e.b;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class s1 {
    final MutableLiveData<h3> zoomState = new MutableLiveData<>(new h3(0f));
    final MutableLiveData<Integer> torchState = new MutableLiveData<>(0);
    private final boolean hasFlash;

    s1(boolean hasFlash) {
        this.hasFlash = hasFlash;
    }

    public LiveData<h3> h() {
        return zoomState;
    }

    public LiveData<h3> getZoomState() {
        return zoomState;
    }

    public boolean e() {
        return hasFlash;
    }

    public boolean hasFlashUnit() {
        return hasFlash;
    }

    public LiveData<Integer> getTorchState() {
        return torchState;
    }
}

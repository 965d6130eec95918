// Part of the CameraX stand-in: the use cases bound to one camera.
package androidx.camera.core.internal;

import androidx.camera.core.Camera;
import androidx.camera.core.UseCase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CameraUseCaseAdapter {
    public final Camera camera;
    private final List<UseCase> useCases = new ArrayList<>();

    public CameraUseCaseAdapter(Camera camera) {
        this.camera = camera;
    }

    public List<UseCase> getUseCases() {
        return new ArrayList<>(useCases);
    }

    /**
     * Unlike CameraX, adding only records and attaches each use case; no surfaces are configured
     * and no CameraException is declared.
     */
    public void addUseCases(Collection<UseCase> added) {
        for (UseCase useCase : added) {
            if (!useCases.contains(useCase)) {
                useCases.add(useCase);
                useCase.attach(camera);
            }
        }
    }

    public void removeUseCases(Collection<UseCase> removed) {
        for (UseCase useCase : removed) {
            if (useCases.remove(useCase)) {
                useCase.attach(null);
            }
        }
    }
}

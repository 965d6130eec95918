// Part of the CameraX stand-in: the use cases bound to one camera (p = the use cases,
// r = remove them).
package g.e.b.j3;

import androidx.camera.core.UseCase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import g.e.b.m1;

public final class e_2 {
    public final m1 camera;
    private final List<UseCase> useCases = new ArrayList<>();

    public e_2(m1 camera) {
        this.camera = camera;
    }

    public List<UseCase> p() {
        return new ArrayList<>(useCases);
    }

    public void addUseCases(Collection<UseCase> added) {
        for (UseCase useCase : added) {
            if (!useCases.contains(useCase)) {
                useCases.add(useCase);
                useCase.attach(camera);
            }
        }
    }

    public void r(Collection<UseCase> removed) {
        for (UseCase useCase : removed) {
            if (useCases.remove(useCase)) {
                useCase.attach(null);
            }
        }
    }
}

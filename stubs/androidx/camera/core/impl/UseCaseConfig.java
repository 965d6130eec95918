// Part of the CameraX stand-in: a use case's configuration and its builder.
package androidx.camera.core.impl;

public interface UseCaseConfig {
    interface Builder {
        UseCaseConfig getUseCaseConfig();
    }
}

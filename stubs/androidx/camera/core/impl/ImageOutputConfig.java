// Part of the CameraX stand-in: an image output configuration (target rotation and resolution,
// each with a value for when it is missing) and its builder.
package androidx.camera.core.impl;

import android.util.Size;

public interface ImageOutputConfig {
    int getTargetRotation(int valueIfMissing);

    Size getTargetResolution(Size valueIfMissing);

    interface Builder {
        Object setTargetRotation(int rotation);

        Object setTargetResolution(Size resolution);
    }
}

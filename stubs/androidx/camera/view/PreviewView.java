// Part of the CameraX stand-in: the camera preview. No frames come from a device, so while a
// camera streams it shows a plain grey placeholder, otherwise black.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class PreviewView extends View {
    public interface SurfaceProvider {
        void onStreaming(boolean streaming);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public SurfaceProvider getSurfaceProvider() {
        return streaming -> setBackgroundColor(streaming ? Color.DKGRAY : Color.BLACK);
    }
}

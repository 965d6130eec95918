/*
 * Immutable holder for the views of the camera screen. It gathers the preview, the capture,
 * camera-switch, torch and flash buttons, the zoom slider with its ratio label, and the overlay
 * and control containers under the root layout. Every field is final and set once in the
 * constructor.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutBindings {
    public final ConstraintLayout rootLayout;
    public final Button btnCapture;
    public final Button btnSwitchCamera;
    public final Button btnTorch;
    public final Button btnFlash;
    public final PreviewView previewView;
    public final SeekBar zoom;
    public final TextView zoomRatioText;
    public final View overlayTop;
    public final View cameraControls;

    public LayoutBindings(
            ConstraintLayout rootLayout,
            Button btnCapture,
            Button btnSwitchCamera,
            Button btnTorch,
            Button btnFlash,
            ImageView imageView,
            PreviewView previewView,
            SeekBar zoom,
            TextView zoomRatioText,
            View overlayTop,
            View cameraControls) {
        this.rootLayout = rootLayout;
        this.btnCapture = btnCapture;
        this.btnSwitchCamera = btnSwitchCamera;
        this.btnTorch = btnTorch;
        this.btnFlash = btnFlash;
        this.previewView = previewView;
        this.zoom = zoom;
        this.zoomRatioText = zoomRatioText;
        this.overlayTop = overlayTop;
        this.cameraControls = cameraControls;
    }
}

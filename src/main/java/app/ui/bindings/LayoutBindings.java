package app.ui.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Plain holder for the views of one camera screen layout.
 */
public final class LayoutBindings {
    public final ConstraintLayout rootLayout;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final PreviewView previewView;
    public final SeekBar seekBar;
    public final TextView statusText;
    public final View overlayTop;
    public final View overlayBottom;

    public LayoutBindings(
            ConstraintLayout rootLayout,
            Button firstButton,
            Button secondButton,
            Button thirdButton,
            Button fourthButton,
            ImageView imageView,
            PreviewView previewView,
            SeekBar seekBar,
            TextView statusText,
            View overlayTop,
            View overlayBottom) {
        // All fields are final and set once here, so the holder never switches to other views.
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.previewView = previewView;
        this.seekBar = seekBar;
        this.statusText = statusText;
        this.overlayTop = overlayTop;
        this.overlayBottom = overlayBottom;
    }
}

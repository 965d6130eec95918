package app.ui.seekbar;

import android.widget.SeekBar;

/**
 * An empty implementation of the {@link SeekBar.OnSeekBarChangeListener} that can be used when default behavior is sufficient.
 */
public class EmptySeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Subclasses override only the callbacks they need, and the rest stay no-ops.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

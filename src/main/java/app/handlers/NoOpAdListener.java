/*
 * Listener for the end of ads SDK initialization that does nothing. It holds no state, so one
 * shared INSTANCE is enough.
 */
package app.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpAdListener implements OnInitializationCompleteListener {
    public static final NoOpAdListener INSTANCE = new NoOpAdListener();

    @Override
    public final void onInitializationComplete(InitializationStatus it) {
        // The initialization status is not used.
    }
}

/*
 * Shared, stateless listener for the ads SDK's initialization that ignores the reported status.
 * INSTANCE lets every caller reuse the same object.
 */
package app.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.elvetor.heightofobject.TreeHeightActivity;

public final class TreeHeightCallback implements OnInitializationCompleteListener {

    public static final TreeHeightCallback INSTANCE = new TreeHeightCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        int i = TreeHeightActivity.DEFAULT_INDEX;
        // Initialization complete.
    }
}

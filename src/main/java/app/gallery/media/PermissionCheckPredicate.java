package app.gallery.media;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.function.Predicate;

/**
 * Tests a String argument and is true only when that permission is granted to this context.
 */
public final class PermissionCheckPredicate implements Predicate {
    public final Context context;

    public PermissionCheckPredicate(Context context) {
        this.context = context;
    }

    public final boolean test(Object obj) {
        Context context = this.context;
        String str = (String) obj;

        return ContextCompat.checkSelfPermission(context, str) == PackageManager.PERMISSION_GRANTED;
    }
}

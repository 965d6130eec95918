// Stand-in for Play Core 1.x's app update module under its shrunk name (zza = the manager).
package h.d.b.d.a.a;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;

public final class i_2 {
    private final Context context;
    private AppUpdateManager manager;

    public i_2(Context context) {
        this.context = context;
    }

    public synchronized AppUpdateManager zza() {
        if (manager == null) {
            manager = new AppUpdateManager(context);
        }
        return manager;
    }
}

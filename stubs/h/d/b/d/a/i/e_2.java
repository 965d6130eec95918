// Stand-in for Play Core 1.x's task executors under their shrunk name (a = the main thread).
package h.d.b.d.a.i;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class e_2 {
    public static final Executor a = new Handler(Looper.getMainLooper())::post;
}

// Stand-in for Play Core 1.x's TaskCompletionSource under its shrunk name (a = its task).
package h.d.b.d.a.i;

import com.google.android.play.core.tasks.Task;

public class n<ResultT> {
    public final Task<ResultT> a = new Task<>();
}

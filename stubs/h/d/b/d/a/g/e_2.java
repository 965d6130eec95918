// Stand-in for Play Core 1.x's review result receiver under its shrunk name: any answer
// completes the review task.
package h.d.b.d.a.g;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import h.d.b.d.a.i.n;

public final class e_2 extends ResultReceiver {
    private final n<Void> source;

    public e_2(Handler handler, n<Void> source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.a.g(null);
    }
}

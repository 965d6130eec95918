package app.handlers;

import android.widget.Toast;

import com.elvetor.heightofobject.BaseActivity;

/**
 * Shows a long "Completed!" toast. The task passed in is not inspected.
 */
public final class ReviewCompleteListener implements h.d.b.d.a.i.a {

    public final BaseActivity activity;

    public ReviewCompleteListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(h.d.b.d.a.i.r it) {
        Toast.makeText(this.activity, "Completed!", 1).show();
    }
}

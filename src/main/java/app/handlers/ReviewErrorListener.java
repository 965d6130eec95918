package app.handlers;

import android.widget.Toast;

import com.elvetor.heightofobject.BaseActivity;

public final class ReviewErrorListener implements h.d.b.d.a.i.b {

    public final BaseActivity activity;

    public ReviewErrorListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(Exception e) {
        // String.valueOf turns a null message into the text "null".
        Toast.makeText(this.activity, String.valueOf(e.getMessage()), 1).show();
    }
}

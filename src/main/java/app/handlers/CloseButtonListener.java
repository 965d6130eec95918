package app.handlers;

import android.content.Intent;
import android.view.View;

import com.elvetor.heightofobject.BaseActivity;
import com.elvetor.heightofobject.R;
import com.elvetor.heightofobject.TreeHeightActivity;

/**
 * A view click listener for the close button which communicates with the parent class
 * TreeHeightActivity.java.
 */
public final class CloseButtonListener implements View.OnClickListener {
    public final TreeHeightActivity activity;

    @Override
    public final void onClick(final View view) {

        // Clicks from any view other than btnClose are ignored.
        if (view.getId() == R.id.btnClose) {
            activity.resetPreferences();
            // Preferences are reset before finishing. The base activity is then started from this
            // finishing activity's context.
            activity.finish();
            // returning to the base activity
            activity.startActivity(new Intent(activity, BaseActivity.class));

        }
    }

    public CloseButtonListener(TreeHeightActivity activity) {
        this.activity = activity;
    }
}

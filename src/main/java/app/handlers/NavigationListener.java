package app.handlers;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elvetor.heightofobject.BaseActivity;

/**
 * Implements BottomNavigationView.b and only keeps a reference to the activity.
 */
public final class NavigationListener implements BottomNavigationView.b {

    public final BaseActivity activity;

    public NavigationListener(BaseActivity activity) {
        this.activity = activity;
    }
}

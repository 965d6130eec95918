/*
 * Handles bottom navigation selections by returning true for every item, which marks the item as
 * selected, without starting anything or reading the item.
 */
package app.handlers;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elvetor.heightofobject.BaseActivity;

/**
 * Implements BottomNavigationView.OnNavigationItemSelectedListener and only keeps a reference to the activity.
 */
public final class NavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final BaseActivity activity;

    public NavigationListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return true;
    }
}

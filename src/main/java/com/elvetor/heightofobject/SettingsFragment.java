/*
 * Fills a preference screen from the settings_pref XML resource, starting at the root key the
 * framework passes in.
 */
package com.elvetor.heightofobject;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

public final class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        setPreferencesFromResource(R.xml.settings_pref, str);
    }
}

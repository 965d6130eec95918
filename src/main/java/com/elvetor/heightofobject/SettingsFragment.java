package com.elvetor.heightofobject;

import android.os.Bundle;

import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import g.v.f_2;
import g.v.j_2;

public final class SettingsFragment extends f_2 {
    @Override
    public void s0(Bundle bundle, String str) {
        j_2 preferenceManager = this.l0;
        if (preferenceManager != null) {
            PreferenceScreen m = preferenceManager.d(j(), R.xml.settings_pref, this.l0.h);
            j_2 preferenceManager2 = this.l0;
            PreferenceGroup preferenceScreen = preferenceManager2.h;
            if (m != preferenceScreen) {
                if (preferenceScreen != null) {
                    preferenceScreen.v();
                }
                preferenceManager2.h = m;
            } else {
                m = null;
            }

            if (m != null) {
                n0 = true;
                // Message 1 is posted only when o0 is set and none is pending, so repeated calls
                // queue at most one.
                if (o0 && !q0.hasMessages(1)) {
                    q0.obtainMessage(1).sendToTarget();
                    return;
                }
                return;
            }
            return;
        }
        throw new RuntimeException("This should be called after super.onCreate.");
    }
}

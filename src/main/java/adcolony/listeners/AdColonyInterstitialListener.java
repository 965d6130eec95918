/*
 * Relays callbacks from the superclass r to the mediation listener. Nearly every callback first
 * stores the ad object it receives in adapter.e, so the adapter keeps the most recent one, then
 * casts mediationListener to a60 and passes it the adapter. A callback runs only when its fields
 * are non-null; otherwise it does nothing. Callback i instead clears adapter.e and reports an
 * error built by AdColonyMediationAdapter.createSdkError. Callbacks d and e check only adapter, so
 * they still record the ad when mediationListener is null.
 */
package adcolony.listeners;

import android.os.RemoteException;
import android.util.Log;

import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.jirbo.adcolony.AdColonyAdapter;

import h.a.a.r;
import h.a.a.u;
import h.d.b.b.a.w.b.g1;
import h.d.b.b.a.y.q;
import h.d.b.b.d.k_2;
import h.d.b.b.g.a.a60;

public class AdColonyInterstitialListener extends r {

    public q mediationListener;
    public AdColonyAdapter adapter;

    public AdColonyInterstitialListener(
            AdColonyAdapter adapter,
            q mediationListener) {
        this.mediationListener = mediationListener;
        this.adapter = adapter;
    }

    @Override
    public void b(h.a.a.q ad) {
        // If either field is null the whole callback is skipped, including storing the ad.
        if (adapter != null && mediationListener != null) {
            adapter.e = ad;
            a60 listener = (a60) mediationListener;
            k_2.d("#008 Must be called on the main UI thread.");
            g1.d("Adapter called onAdClicked.");
            // A RemoteException from listener.a.b() is caught and logged through g1.l, so it never
            // reaches whoever invoked this callback.
            try {
                listener.a.b();
            } catch (RemoteException e) {
                g1.l("#007 Could not call remote method.", e);
            }
        }
    }

    @Override
    public void c(h.a.a.q ad) {
        if (adapter != null && mediationListener != null) {
            adapter.e = ad;

            ((a60) mediationListener).c(adapter);
        }
    }

    @Override
    public void d(h.a.a.q ad) {
        // Only adapter is checked here; besides storing the ad it passes ad.i and this same
        // listener to h.a.a.b.l.
        if (adapter != null) {
            adapter.e = ad;
            h.a.a.b.l(ad.i, this);
        }
    }

    /**
     * zoneID and reason are ignored; the only effect is recording the ad on the adapter.
     */
    @Override
    public void e(h.a.a.q ad, String zoneID, int reason) {
        if (adapter != null) {
            adapter.e = ad;
        }
    }

    @Override
    public void f(h.a.a.q ad) {
        if (adapter != null && mediationListener != null) {
            adapter.e = ad;
            a60 listener = (a60) mediationListener;
            k_2.d("#008 Must be called on the main UI thread.");
            g1.d("Adapter called onAdLeftApplication.");
            // Like b, a RemoteException from listener.a.f() is logged rather than thrown.
            try {
                listener.a.f();
            } catch (RemoteException e) {
                g1.l("#007 Could not call remote method.", e);
            }
        }
    }

    @Override
    public void g(h.a.a.q ad) {
        if (adapter != null && mediationListener != null) {
            adapter.e = ad;
            ((a60) mediationListener).k(adapter);
        }
    }

    @Override
    public void h(h.a.a.q ad) {
        if (adapter != null && mediationListener != null) {
            adapter.e = ad;
            ((a60) mediationListener).i(adapter);
        }
    }

    @Override
    public void i(u zone) {
        if (adapter != null && mediationListener != null) {
            // adapter.e is set to null so that an ad stored by an earlier callback does not stay
            // on the adapter after this error path.
            adapter.e = null;
            h.d.b.b.a.a sdkError =
                    AdColonyMediationAdapter.createSdkError();
            Log.w(AdColonyMediationAdapter.TAG, sdkError.b);
            ((a60) mediationListener).f(
                    adapter, sdkError);
        }
    }
}

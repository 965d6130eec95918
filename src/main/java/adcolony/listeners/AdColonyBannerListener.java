package adcolony.listeners;

import android.os.RemoteException;
import android.util.Log;

import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.jirbo.adcolony.AdColonyAdapter;

import h.a.a.j_2;
import h.a.a.k_2;
import h.a.a.u;
import h.d.b.b.a.w.b.g1;
import h.d.b.b.g.a.a60;

/**
 * Relays banner callbacks to the mediation listener. Unlike the interstitial listener, only the
 * receive callback stores the ad on the adapter.
 */
public class AdColonyBannerListener extends k_2 {
    public AdColonyAdapter adapter;
    public h.d.b.b.a.y.k_2 mediationListener;

    public AdColonyBannerListener(AdColonyAdapter adapter,
                                  h.d.b.b.a.y.k_2 mediationListener) {
        this.mediationListener = mediationListener;
        this.adapter = adapter;
    }

    /**
     * Called when the AdColony SDK has notified us that the user left the application.
     * We pass this back to the listener as onAdLeftApplication.
     *
     * @param ad The bannerAd.
     */

    @Override
    public void e(j_2
                           ad) {
        // Every callback here needs both references; if either is null, the event is dropped
        // without notice.
        if (mediationListener != null && adapter != null) {
            a60 listener = (a60) mediationListener;
            h.d.b.b.d.k_2.d("#008 Must be called on the main UI thread.");
            g1.d("Adapter called onAdLeftApplication.");
            // A RemoteException is logged and not rethrown, so the SDK callback always returns
            // normally.
            try {
                listener.a.f();
            } catch (RemoteException e) {
                g1.l("#007 Could not call remote method.", e);
            }
        }
    }

    /**
     * Called when the AdColony SDK has notified us that the bannerAd has failed.
     * We should pass this back to the listener using onAdFailedToLoad.
     *
     * @param zone The failed bannerAd.
     */
    @Override
    public void h(u zone) {
        // The error message is logged under the mediation adapter's tag before it is passed on.
        if (mediationListener != null && adapter != null) {
            h.d.b.b.a.a sdkError =
                    AdColonyMediationAdapter.createSdkError();
            Log.w(AdColonyMediationAdapter.TAG, sdkError.b);
            ((a60) mediationListener)
                    .d(adapter, sdkError);
        }
    }

    /**
     * Called when the AdColony SDK has notified us that a bannerAd was received.
     * The bannerAd is stored on the adapter and passed back to the listener.
     *
     * @param ad The received bannerAd.
     */
    @Override
    public void g(j_2 ad) {
        if (mediationListener != null && adapter != null) {
            // The ad is stored before the listener is notified, so the adapter already holds it
            // during that call.
            adapter.g_3 = ad;
            ((a60) mediationListener)
                    .h(adapter);
        }
    }

    /**
     * Forwards this bannerAd event to the mediation listener.
     *
     * @param ad The bannerAd.
     */
    @Override
    public void c(j_2 ad) {
        if (mediationListener != null && adapter != null) {
            ((a60) mediationListener).a(adapter);
        }
    }

    /**
     * Forwards this bannerAd event to the mediation listener.
     *
     * @param ad The bannerAd.
     */
    @Override
    public void d(j_2 ad) {
        if (mediationListener != null && adapter != null) {
            ((a60) mediationListener).b(adapter);
        }
    }

    /**
     * Forwards this bannerAd event to the mediation listener.
     *
     * @param ad The bannerAd.
     */
    @Override
    public void f(j_2 ad) {
        if (mediationListener != null && adapter != null) {
            ((a60) mediationListener).j(adapter);
        }
    }
}

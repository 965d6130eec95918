// Stand-in for Google Mobile Ads' implementation of the banner and interstitial mediation
// listeners, under its shrunk name. There is no ad network: each event is logged and, where the
// SDK hands it on, passed to the remote listener a.
package h.d.b.b.g.a;

import android.os.RemoteException;

import h.d.b.b.a.w.b.g1;
import h.d.b.b.a.y.k_2;
import h.d.b.b.a.y.q;

public class a60 implements k_2, q {
    /** The ad listener on the app's side of the SDK. */
    public interface Remote {
        void b() throws RemoteException;

        void f() throws RemoteException;
    }

    public final Remote a;

    public a60(Remote remote) {
        this.a = remote;
    }

    public void a(Object adapter) {
        g1.d("Adapter called onAdClicked.");
    }

    public void b(Object adapter) {
        g1.d("Adapter called onAdClosed.");
    }

    public void c(Object adapter) {
        g1.d("Adapter called onAdLoaded.");
    }

    public void d(Object adapter, h.d.b.b.a.a error) {
        g1.d("Adapter called onAdFailedToLoad with error " + error.code + ".");
    }

    public void f(Object adapter, h.d.b.b.a.a error) {
        g1.d("Adapter called onAdFailedToLoad with error " + error.code + ".");
    }

    public void h(Object adapter) {
        g1.d("Adapter called onAdLoaded.");
    }

    public void i(Object adapter) {
        g1.d("Adapter called onAdClosed.");
    }

    public void j(Object adapter) {
        g1.d("Adapter called onAdOpened.");
    }

    public void k(Object adapter) {
        g1.d("Adapter called onAdOpened.");
    }
}

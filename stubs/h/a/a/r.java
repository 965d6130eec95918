// Stand-in for the AdColony SDK's interstitial listener under its shrunk name: b clicked,
// c filled, d expiring, e in-app purchase, f left the application, g opened, h closed,
// i not filled.
package h.a.a;

public abstract class r {
    public void b(q ad) {
    }

    public void c(q ad) {
    }

    public void d(q ad) {
    }

    public void e(q ad, String zoneId, int reason) {
    }

    public void f(q ad) {
    }

    public void g(q ad) {
    }

    public void h(q ad) {
    }

    public void i(u zone) {
    }
}

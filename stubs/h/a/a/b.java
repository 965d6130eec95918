// Stand-in for the AdColony SDK's entry point under its shrunk name (l = request an
// interstitial). There is no ad network, so every request is reported as not filled.
package h.a.a;

public final class b {
    public static boolean l(String zoneId, r listener) {
        listener.i(new u(zoneId));
        return false;
    }
}

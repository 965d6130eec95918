// Stand-in for the AdColony SDK's interstitial under its shrunk name (i = zone id).
package h.a.a;

public class q {
    public final String i;

    public q(String zoneId) {
        this.i = zoneId;
    }
}

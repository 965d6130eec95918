// Stand-in for the AdColony SDK's zone under its shrunk name.
package h.a.a;

public class u {
    public final String zoneId;

    public u(String zoneId) {
        this.zoneId = zoneId;
    }
}

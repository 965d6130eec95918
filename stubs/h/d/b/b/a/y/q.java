// Stand-in for Google Mobile Ads' MediationInterstitialListener under its shrunk name; the SDK's
// implementation is h.d.b.b.g.a.a60.
package h.d.b.b.a.y;

public interface q {
}

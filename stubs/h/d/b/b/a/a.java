// Stand-in for Google Mobile Ads' AdError under its shrunk name (b = message).
package h.d.b.b.a;

public class a {
    public final int code;
    public final String b;
    public final String domain;

    public a(int code, String message, String domain) {
        this.code = code;
        this.b = message;
        this.domain = domain;
    }
}

// Stand-in for Google Mobile Ads' AdError under its shrunk name (b = message).
package h.d.b.b.a;

public class a {
    public final int code;
    public final String b;

    public a(int code, String message) {
        this.code = code;
        this.b = message;
    }
}

// Stand-in for Play Core 1.x's TaskCompletionSource under its shrunk name (a = its task).
package h.d.b.d.a.i;

public class n<ResultT> {
    public final r<ResultT> a = new r<>();
}

// Stand-in for Play Core 1.x's OnCompleteListener under its shrunk name.
package h.d.b.d.a.i;

public interface a {
    void a(r<?> task);
}

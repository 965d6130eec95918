// Stand-in for Play Core 1.x's OnFailureListener under its shrunk name.
package h.d.b.d.a.i;

public interface b {
    void b(Exception e);
}

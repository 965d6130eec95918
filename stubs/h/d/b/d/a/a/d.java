// Stand-in for Play Core 1.x's app update component under its shrunk name (f = its module).
package h.d.b.d.a.a;

public final class d {
    public final i_2 f;

    public d(i_2 module) {
        this.f = module;
    }
}

// Stand-in for the AdColony SDK's banner listener under its shrunk name: c clicked, d closed,
// e left the application, f opened, g filled, h not filled.
package h.a.a;

public abstract class k_2 {
    public void c(j_2 ad) {
    }

    public void d(j_2 ad) {
    }

    public void e(j_2 ad) {
    }

    public void f(j_2 ad) {
    }

    public void g(j_2 ad) {
    }

    public void h(u zone) {
    }
}

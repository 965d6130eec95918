// Part of the Play Core 1.x stand-in: the holder of the shared app update component under its
// shrunk name (a_4 = the component, Y = a component builder's check for its module).
package h.d.b.c;

public final class a {
    /** The shared app update component, created once by SplashActivity. */
    public static h.d.b.d.a.a.d a_4;

    /** Throws when a component's required module is missing. */
    public static <T> T Y(T module, Class<T> type) {
        if (module == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
        return module;
    }
}

package app.handlers;

/**
 * Stateless, so the single INSTANCE can be shared by every registration.
 */
public final class NoOpAdListener implements h.d.b.b.a.v.c {
    public static final NoOpAdListener INSTANCE = new NoOpAdListener();

    @Override
    public final void a(h.d.b.b.a.v.b it) {
        // The initialization status is not used.
    }
}

package app.handlers;

/**
 * A shared [Runnable] that does nothing.
 */
public final class WarmupRunnable implements Runnable {
    /**
     * One shared instance is enough because run holds no state.
     */
    public static final WarmupRunnable INSTANCE = new WarmupRunnable();

    @Override
    public final void run() {
    }
}

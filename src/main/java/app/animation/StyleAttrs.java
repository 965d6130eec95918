package app.animation;

/**
 * Styleable attribute resource ids.
 */
public final class StyleAttrs {
    /**
     * These are literal resource ids. Any change to the build's resource ids leaves them stale.
     */
    public static final int[] attrs = {2130969122, 2130969126, 2130969322, 2130969326, 2130969333, 2130969337};
}

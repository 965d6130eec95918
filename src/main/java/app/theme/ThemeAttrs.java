/*
 * Holds the ids as three separate public arrays of three, two and one entries; callers must not
 * modify them.
 */
package app.theme;

/**
 * Styleable attribute resource ids.
 */
public final class ThemeAttrs {
    public static final int[] attrsFirst = {2130969444, 2130969445, 2130969446};
    public static final int[] attrsSecond = {2130969439, 2130969765};
    public static final int[] attrsThird = {2130969438};
}

/*
 * Adds the floats of an array in index order, starting from zero; an empty array gives 0.
 */
package app.handlers;

public final class FloatArrayKt {
    public static final float sum(float[] array) {
        float sum = 0.0F;

        float total;
        for (int index = 0; index < array.length; ++index) {
            float it = array[index];
            total = sum + it;
            sum = total;
        }
        total = sum;

        return total;
    }
}

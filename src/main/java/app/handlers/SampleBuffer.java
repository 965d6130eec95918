package app.handlers;

/**
 * Fixed capacity: each axis array holds 50 samples and the window holds 10. index and count start
 * at 0.
 */
public final class SampleBuffer {
    public final float[] xValues;
    public final float[] yValues;
    public final float[] zValues;
    public final float[] window;
    public int index;
    public int count;
    public long timestamp;
    public float offset;
    public TimestampListener listener;

    public SampleBuffer() {
        this.xValues = new float[50];
        this.yValues = new float[50];
        this.zValues = new float[50];
        this.window = new float[10];
    }
}

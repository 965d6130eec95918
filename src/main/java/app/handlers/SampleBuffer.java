package app.handlers;

/**
 * Fixed capacity: each axis array holds 50 samples and the velocities hold 10. sampleCount and
 * velocityCount start at 0.
 */
public final class SampleBuffer {
    public final float[] samplesX;
    public final float[] samplesY;
    public final float[] samplesZ;
    public final float[] velocities;
    public int sampleCount;
    public int velocityCount;
    public long lastStepTime;
    public float lastVelocity;
    public TimestampListener listener;

    public SampleBuffer() {
        this.samplesX = new float[50];
        this.samplesY = new float[50];
        this.samplesZ = new float[50];
        this.velocities = new float[10];
    }
}

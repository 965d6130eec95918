/*
 * Callback taking one long timestamp; SampleBuffer keeps one in its listener field.
 */
package app.handlers;

public interface TimestampListener {

    void onTimestamp(long timestamp);
}

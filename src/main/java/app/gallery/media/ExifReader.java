/*
 * Turns EXIF tags into a Metadata value holding a mirrored-orientation flag, a Location built from
 * the GPS tags, and the image description. readMetadata runs the read on a shared thread pool and
 * waits at most ten seconds. Any failure during that wait becomes a MetadataException.
 */
package app.gallery.media;

import android.location.Location;

import androidx.exifinterface.media.ExifInterface;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Reads photo metadata using standard exif entries.
 */
public class ExifReader extends BaseMetadataReader {
    /**
     * One cached pool shared by every reader; it creates threads on demand and reuses idle ones.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public ExifReader() {
    }

    public Metadata parseExif(ExifInterface exif) {
        boolean reversed;
        // A missing orientation tag reads as 1, which is not in the mirrored set.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
        // Mirrored orientations
        if (orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5) {
            reversed = true;
        } else {
            reversed = false;
        }
        // The provider name comes from the GPS processing method tag and can be null. Latitude and
        // longitude stay 0 when the file has no position.
        Location location = new Location(exif.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD));
        double[] latLong = exif.getLatLong();
        if (latLong != null) {
            location.setLatitude(latLong[0]);
            location.setLongitude(latLong[1]);
        }
        location.setAltitude(exif.getAltitude(0.0));
        double speed = exif.getAttributeDouble(ExifInterface.TAG_GPS_SPEED, 0.0);
        // Converts km/h to m/s
        float speedMetersPerSecond;
        if (speed == 0.0d) {
            speedMetersPerSecond = 0.0f;
        } else {
            // For example, 36 km/h gives 36000 / 3600 = 10 m/s.
            speedMetersPerSecond = (float) ((1000.0d * speed) / ((double) TimeUnit.HOURS.toSeconds(1)));
        }
        location.setSpeed(speedMetersPerSecond);
        return new Metadata(exif.getAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION), location, reversed);
    }

    public Metadata readMetadata(UriFileResolver fileResolver) throws BaseMetadataReader.MetadataException {
        ExifReadTask task = new ExifReadTask(this, fileResolver);

        try {
             return  (Metadata) executor.submit(task).get(10, TimeUnit.SECONDS);
        } catch (ExecutionException |InterruptedException | TimeoutException e) {
            throw new BaseMetadataReader.MetadataException("Error accessing EXIF data.", e.getCause());
        }
    }

}

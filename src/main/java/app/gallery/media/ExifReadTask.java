/*
 * A Callable that resolves the photo's uri to a file using the application context, opens that
 * absolute path with ExifInterface and returns what the reader parses from it. Resolution and read
 * failures propagate out of call.
 */
package app.gallery.media;

import androidx.exifinterface.media.ExifInterface;

import com.elvetor.heightofobject.HeightAppApplication;

import java.util.concurrent.Callable;

/**
 * Reads a photo's EXIF data on ExifReader's executor and parses it into Metadata.
 */
public final class ExifReadTask implements Callable<Metadata> {
    public final ExifReader reader;
    public final UriFileResolver fileResolver;

    public ExifReadTask(ExifReader reader, UriFileResolver fileResolver) {
        this.reader = reader;
        this.fileResolver = fileResolver;
    }

    @Override
    public Metadata call() throws Exception {
        String path = fileResolver.resolveFile(HeightAppApplication.getAppContext()).getAbsolutePath();
        return reader.parseExif(new ExifInterface(path));
    }
}

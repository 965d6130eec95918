/*
 * Lists and deletes images through MediaStore and the app's content resolver. Listing runs a
 * MediaStoreQueryTask on one static single-thread executor and blocks the caller until it
 * finishes, so queries from all instances run one at a time. Deletion runs on the caller's thread.
 * Failures are rethrown as MediaException subtypes that carry the underlying cause.
 */
package app.gallery.media;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.elvetor.heightofobject.HeightAppApplication;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's own images in MediaStore: lists them on a background thread and deletes one.
 */
public class MediaDeleter {
    /**
     * Static, so every MediaDeleter shares this one worker thread, and queued queries wait behind
     * each other.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** A MediaStore operation failed. */
    public static class MediaException extends Exception {
        public MediaException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** The images could not be listed. */
    public static class LoadException extends MediaException {
        public LoadException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** An image could not be deleted. */
    public static class DeleteException extends MediaException {
        public DeleteException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** The folder under Pictures that the app saves its marked photos in. */
    public File dirroot() {
        Context context = HeightAppApplication.getAppContext();
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appName);
    }

    public List<Uri> imageUris() throws MediaException {
        return loadImages();
    }

    @SuppressWarnings("unchecked")
    public List<Uri> loadImages() throws LoadException {
        try {
            // get blocks the calling thread until the query finishes; interruption, a task failure
            // or any other exception becomes a LoadException wrapping it.
            return (List<Uri>) executor.submit(new MediaStoreQueryTask(this)).get();
        } catch (Exception e) {
            throw new LoadException("Unable to load images.", e);
        }
    }

    public void delete(Uri uri) throws DeleteException {
        int deleted;
        try {
            deleted = HeightAppApplication.getAppContext().getContentResolver().delete(uri, null, null);
        } catch (RuntimeException e) {
            throw new DeleteException(e.getMessage(), e);
        }
        // A delete that removes no rows, for example for a uri whose image is already gone, is
        // treated as a failure with no cause.
        if (deleted == 0) {
            throw new DeleteException("No image at " + uri, null);
        }
    }
}

package app.gallery.media;

/**
 * A base class to read metadata from photos.
 */
public abstract class BaseMetadataReader {
    /**
     * An exception raised when metadata cannot be read.
     */
    public static class MetadataException extends Exception {

        /**
         * Keeps the underlying failure as the cause. The share action catches this type.
         */
        public MetadataException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}

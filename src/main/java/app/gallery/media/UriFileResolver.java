/*
 * Accepts only content and file uris, then maps one to a File: a file uri directly through its
 * path, and a content uri by querying its DATA column through the content resolver.
 */
package app.gallery.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Finds the file behind a photo's content or file uri.
 */
public final class UriFileResolver {
    public final Uri contentUri;

    private UriFileResolver(Uri contentUri) {
        this.contentUri = contentUri;
    }

    public static UriFileResolver fromUri(Uri uri) throws BaseMetadataReader.MetadataException {
        String scheme = uri == null ? null : uri.getScheme();
        // A null uri gets a null scheme, so it is rejected here too instead of failing later.
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme) && !ContentResolver.SCHEME_FILE.equals(scheme)) {
            throw new BaseMetadataReader.MetadataException("Unsupported photo uri: " + uri, null);
        }
        return new UriFileResolver(uri);
    }

    public File resolveFile(Context context) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(contentUri.getScheme())) {
            return new File(contentUri.getPath());
        }
        // try-with-resources closes the cursor on both the return and the throw below.
        try (Cursor cursor = context.getContentResolver().query(contentUri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // A missing cursor, an empty result or a null column all mean there is no path to
            // return.
            if (cursor == null || !cursor.moveToFirst() || cursor.isNull(0)) {
                throw new FileNotFoundException("No file for " + contentUri);
            }
            return new File(cursor.getString(0));
        }
    }
}

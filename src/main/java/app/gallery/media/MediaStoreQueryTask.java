/*
 * Collects the content Uris of images in shared external storage that this app's package owns,
 * newest first. Below API 29 it throws before querying; owner_package_name, the column it filters
 * on, was added to MediaStore in API 29. The cursor is closed on both the normal path and the
 * failing path.
 */
package app.gallery.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;

import com.elvetor.heightofobject.HeightAppApplication;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MediaStoreQueryTask implements Callable {
    public final MediaDeleter deleter;

    public MediaStoreQueryTask(MediaDeleter mediaDeleter) {
        this.deleter = mediaDeleter;
    }

    public final Object call() {
        ArrayList arrayList = new ArrayList();
        ContentResolver contentResolver = HeightAppApplication.getAppContext().getContentResolver();
        if (Build.VERSION.SDK_INT < 29) {
            throw new RuntimeException("Unsupported Android version.  Must be Q or greater to use MediaStore storage.  Consider configuring for External Media Storage.");
        }

        String[] selectionArgs = {
                "com.elvetor.heightofobject"
        };

            // A null projection returns every column, but only _id is read.
            Cursor query = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "owner_package_name = ?", selectionArgs, "datetaken DESC");

            try {
                // On an empty result, moveToFirst leaves the cursor after the last row, so the
                // loop does not run and an empty list is returned.
                query.moveToFirst();
                while (!query.isAfterLast()) {
                    // Each id is appended to the collection Uri, so id 42 becomes the collection
                    // Uri followed by /42.
                    arrayList.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, (long) query.getInt(query.getColumnIndex("_id"))));
                    query.moveToNext();
                }

            } catch (Throwable  th) {
                try {
                    throw th;
                } finally {
                    if (query != null) {
                        try {
                            query.close();
                        } catch (Throwable closeError) {
                            th.addSuppressed(closeError);
                        }
                    }
                }
            }
            query.close();

            // The rows come newest first (datetaken DESC), and the list keeps that order.
            return arrayList;
    }
}

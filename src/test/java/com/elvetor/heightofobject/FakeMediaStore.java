/*
 * Stands in for the platform media provider under the authority "media". Rows live in one table of
 * an in-memory SQLite database, and each row's file lies under external storage. Every query,
 * update and delete is first narrowed by where and args to the rows the uri names. The caller's
 * selection and arguments are added after that scope. install registers a new provider each time,
 * and onCreate closes the database of the one before, so only the latest install holds data.
 */
package com.elvetor.heightofobject;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The device's MediaStore for tests: rows in SQLite, files under external storage at
 * relative_path/_display_name, owned by the app that inserts them.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Static so each new store can close the database of the previous one when it is created.
     */
    private static SQLiteDatabase last;
    private SQLiteDatabase db;

    public static FakeMediaStore install() {
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        return Robolectric.buildContentProvider(FakeMediaStore.class).create(info).get();
    }

    @Override
    public boolean onCreate() {
        if (last != null) last.close();
        // create(null) opens an in-memory database, so every install starts with an empty table.
        last = db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _display_name TEXT, mime_type TEXT,"
                + " relative_path TEXT, is_pending INTEGER, date_added INTEGER, datetaken INTEGER,"
                + " owner_package_name TEXT, _data TEXT, media_type INTEGER)");
        return true;
    }

    private static boolean images(Uri uri) {
        return uri.getPathSegments().contains("images");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Copying leaves the caller's values untouched while defaults are added.
        ContentValues row = new ContentValues(values);
        row.put("media_type", images(uri) ? 1 : 0);
        // Rows default to the inserting app as owner, so photos inserted by tests count as the
        // app's own.
        if (!row.containsKey("owner_package_name")) row.put("owner_package_name", getContext().getPackageName());
        long id = db.insert("files", null, row);
        // The default path uses the generated id when there is no name, so it can only be written
        // by a second update after the insert. For relative_path "Pictures/X" and name "a.png" it
        // is external storage/Pictures/X/a.png. A missing relative_path becomes a directory named
        // "null" through String.valueOf.
        if (!row.containsKey("_data")) {
            String name = values.getAsString("_display_name");
            File file = new File(new File(Environment.getExternalStorageDirectory(), String.valueOf(values.getAsString("relative_path"))),
                    name == null ? id + ".png" : name);
            ContentValues data = new ContentValues();
            data.put("_data", file.getPath());
            db.update("files", data, "_id = ?", new String[]{String.valueOf(id)});
        }
        return ContentUris.withAppendedId(uri, id);
    }

    /** The rows of the uri (a collection or one item) that also match the selection. */
    private static String where(Uri uri, String selection) {
        // Each placeholder pair turns into a no-op for a sentinel argument. An images uri binds
        // '1', so only media_type 1 matches; any other uri binds '0', which matches every type. An
        // id of '-1' matches every row.
        String scope = "(media_type = ? OR ? = '0') AND (_id = ? OR ? = '-1')";
        return selection == null ? scope : scope + " AND (" + selection + ")";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        String images = images(uri) ? "1" : "0";
        // A numeric last segment names one row: .../images/media/99 gives {"1","1","99","99"}. The
        // images collection ends in "media" and gives {"1","1","-1","-1"}.
        String id = uri.getLastPathSegment().matches("\\d+") ? uri.getLastPathSegment() : "-1";
        String[] scope = {"1", images, id, id};
        // The caller's arguments follow the four scope ones, matching the order of their
        // placeholders in where.
        if (selectionArgs == null) return scope;
        String[] all = new String[scope.length + selectionArgs.length];
        System.arraycopy(scope, 0, all, 0, scope.length);
        System.arraycopy(selectionArgs, 0, all, scope.length, selectionArgs.length);
        return all;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query("files", projection, where(uri, selection), args(uri, args), null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("files", values, where(uri, selection), args(uri, args));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("files", where(uri, selection), args(uri, args));
    }

    /** The file behind a row. */
    public File file(Uri uri) {
        // For a collection uri this returns the first row's file; no matching row gives null.
        try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
            return cursor.moveToFirst() ? new File(cursor.getString(0)) : null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = file(uri);
        if (file == null) throw new FileNotFoundException(uri.toString());
        // The folder under external storage may not exist yet, so it is created before the file is
        // opened.
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    /** Closes the store: every later call fails, as when MediaStore is unavailable. */
    @Override
    public void shutdown() {
        db.close();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}

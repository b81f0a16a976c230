/*
 * Serves a read-only media store for the tests. Queries on the external images URI return one row
 * per path in PICTURES; any other URI gets an empty cursor. Inserts, updates, deletes and type
 * lookups change nothing. Tests fill PICTURES first, then register the provider so the app's
 * picture queries read from it.
 */
package app.zalletix.orders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/** The user's photo gallery on the device (the media store): the pictures put in by a test. */
public class GalleryProvider extends ContentProvider {

    /** Paths of the pictures in the gallery, all in one album. */
    static final List<String> PICTURES = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The cursor takes the caller's projection, so columns come back in the order asked for,
        // even when no rows follow.
        MatrixCursor cursor = new MatrixCursor(projection);
        if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
            return cursor;
        }
        for (int i = 0; i < PICTURES.size(); i++) {
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                switch (projection[c]) {
                    // Ids count from 1 by list position, and every picture shares bucket 1 named
                    // Camera, so they show as one album; other columns are null.
                    case MediaStore.Images.Media._ID: row[c] = String.valueOf(i + 1); break;
                    case MediaStore.Images.Media.DATA: row[c] = PICTURES.get(i); break;
                    case MediaStore.Images.Media.BUCKET_ID: row[c] = "1"; break;
                    case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: row[c] = "Camera"; break;
                    default: row[c] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}

/*
 * Content provider that tests register under the media store's authority and that answers queries
 * from static fields the test fills. A URI whose path contains /video/ gets one row per entry in
 * videos, in the column order _ID, DATA, TITLE, DURATION, SIZE, MIME_TYPE. Any other URI gets a
 * one-column cursor holding audioPath. Selection, arguments and sort order are ignored, and
 * inserts, updates and deletes change nothing.
 */
package videomedia.audiovideomixer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/** The media store's rows for a test: its videos, and one audio track at audioPath. */
public class MediaStoreRows extends ContentProvider {
    /**
     * Each array must give its values in the video cursor's column order; MixTest clears the list
     * before every test.
     */
    static final List<Object[]> videos = new ArrayList<>();
    /**
     * Until a test sets it, the audio row holds null.
     */
    static String audioPath;

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        if (!uri.getPath().contains("/video/")) {
            MatrixCursor audio = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            audio.addRow(new Object[]{audioPath});
            return audio;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.MIME_TYPE});
        for (Object[] row : videos) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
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

/*
 * Queries the external images table through the content resolver, always newest first by
 * DATE_ADDED. Each method opens one cursor, closes it in finally even when reading throws, and
 * returns an empty list when the query gives no cursor. loadBuckets groups all rows in one pass;
 * loadPhotos reads one page by cursor position.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the photo buckets and the photos of one bucket from the media store, newest first.
 */
public class PhotoLoader {

    private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /**
     * One bucket per folder, in the order of its newest photo, with its count and that photo.
     */
    public static ArrayList<MediaAlbum> loadBuckets(Context context) {
        ArrayList<MediaAlbum> buckets = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(IMAGES,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return buckets;
        }
        // Finds a bucket's album by id on each row, while the list keeps first-seen order, which
        // is newest-photo order since rows arrive newest first.
        HashMap<String, MediaAlbum> bucketsById = new HashMap<>();
        try {
            while (cursor.moveToNext()) {
                String bucketId = cursor.getString(1);
                MediaAlbum album = bucketsById.get(bucketId);
                if (album == null) {
                    album = new MediaAlbum();
                    album.id = bucketId;
                    album.name = cursor.getString(2);
                    // The first row of a bucket is its newest photo, so that photo becomes the
                    // thumbnail.
                    album.thumbnailUri = ContentUris.withAppendedId(IMAGES, cursor.getLong(0));
                    bucketsById.put(bucketId, album);
                    buckets.add(album);
                }
                // Counted on every row including the first, so a bucket with one photo ends at 1.
                album.count++;
            }
        } finally {
            cursor.close();
        }
        return buckets;
    }

    /**
     * Page page (from 0) of pageSize photos of album; a null album or one without an id stands for
     * all photos.
     */
    public static List<MediaPhoto> loadPhotos(Context context, MediaAlbum album, int pageSize, int page) {
        List<MediaPhoto> photos = new ArrayList<>();
        String selection = null;
        String[] selectionArgs = null;
        if (album != null && !TextUtils.isEmpty(album.id)) {
            selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
            selectionArgs = new String[]{album.id};
        }
        Cursor cursor = context.getContentResolver().query(IMAGES,
                new String[]{MediaStore.Images.Media._ID},
                selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return photos;
        }
        try {
            // Example: with pageSize 30, page 2 starts at row 60; with only 50 rows,
            // moveToPosition fails and the page is empty.
            if (cursor.moveToPosition(page * pageSize)) {
                // The do-while takes the start row, then stops at pageSize photos or at the last
                // row, so the final page can be shorter.
                do {
                    MediaPhoto photo = new MediaPhoto();
                    photo.uri = ContentUris.withAppendedId(IMAGES, cursor.getLong(0));
                    photos.add(photo);
                } while (photos.size() < pageSize && cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return photos;
    }
}

package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loading, scaling and grabbing bitmaps for the photo screens.
 */
public class BitmapUtils {

    /**
     * A res:// uri of a drawable of this app, as the image views load it.
     */
    public static Uri getResourceUri(Context context, int resId) {
        // The resource id goes into the path as decimal text, after the package name as authority.
        return new Uri.Builder().scheme("res").authority(context.getPackageName())
                .path(String.valueOf(resId)).build();
    }

    /**
     * Decodes the image at uri, or returns null when it cannot be read.
     */
    public static Bitmap decodeUri(Context context, Uri uri) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // decodeStream itself returns null for bytes that are not an image, so null covers
            // both unreadable and undecodable input.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // in stays null when opening failed, so only an opened stream is closed; a failing
            // close is ignored because decoding has already finished.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Scales source down to fit in maxWidth x maxHeight, keeping its aspect ratio, and recycles
     * source when a smaller copy was made. A source that already fits is returned as it is; null
     * gives null.
     */
    public static Bitmap scaleBitmap(Bitmap source, int maxWidth, int maxHeight) {
        if (source == null) {
            return null;
        }
        // The smaller ratio bounds both sides: 4000x3000 into 1080x1080 gives min(0.27, 0.36) =
        // 0.27, so the result is 1080x810.
        float scale = Math.min((float) maxWidth / source.getWidth(), (float) maxHeight / source.getHeight());
        if (scale >= 1.0f) {
            return source;
        }
        // Math.max(1, ...) keeps a thin side from rounding to 0, which createScaledBitmap rejects:
        // 1000x2 at 0.2 gives 200x0.4, kept as 200x1.
        Bitmap scaled = Bitmap.createScaledBitmap(source,
                Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
        // createScaledBitmap can hand back source itself when the size is unchanged, as with a 1x1
        // source, and recycling it would then return a dead bitmap.
        if (scaled != source) {
            source.recycle();
        }
        return scaled;
    }

    /**
     * Clockwise rotation in degrees (0, 90, 180 or 270) the image at uri is stored with: from the
     * media store for content uris, from the EXIF data for files.
     */
    public static int getExifOrientation(Context context, Uri uri) throws IOException {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
            if (cursor == null) {
                return 0;
            }
            try {
                // No row gives 0; the finally closes the cursor on every path.
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
            }
        }
        // Any other scheme is read as a file path; an unreadable file throws IOException to the
        // caller.
        ExifInterface exif = new ExifInterface(uri.getPath());
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            // Normal, undefined and mirrored values all count as no rotation.
            default:
                return 0;
        }
    }

    /**
     * A copy of what the view draws; the caller owns it and may recycle it.
     */
    public static Bitmap getViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // createBitmap copies the cache, which belongs to the view and is freed by
        // releaseViewBitmap; the view needs a laid-out size for a cache to exist.
        return Bitmap.createBitmap(view.getDrawingCache());
    }

    /**
     * Frees the drawing cache getViewBitmap built.
     */
    public static void releaseViewBitmap(View view) {
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
    }
}

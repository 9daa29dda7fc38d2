/*
 * Builds cache paths of the form external storage, then /enjoy/cache/, then the type, then the
 * last URI segment. loadSong hands FileDownloader that target path. getDirSize and clearDir walk a
 * cache directory recursively to measure or empty it.
 */
package unnamed;

import android.net.Uri;
import android.os.Environment;

import com.lornelio.music.models.Song;

import java.io.File;

/**
 * Songs are kept on external storage in one directory per Song.CacheType, named after the last
 * segment of their URL, so a song downloaded once plays from the file afterwards.
 */
public class SongCache {
    /**
     * The directory of one cache type, for example ".../enjoy/cache/collect".
     */
    public static String getCachePath(String type) {
        return Environment.getExternalStorageDirectory() + "/enjoy/cache/" + type;
    }

    /**
     * A song without a cache type goes to the "normal" directory.
     */
    public static String getCachePath(Song song, Uri uri) {
        Song.CacheType type = song.cacheDir != null ? song.cacheDir : Song.CacheType.normal;
        // Example: a URI whose path ends in /a/b.mp3 gives .../enjoy/cache/ plus type.name plus
        // /b.mp3, so two URIs ending in the same segment share one file.
        return getCachePath(type.name) + "/" + uri.getLastPathSegment();
    }

    /**
     * An existing file counts as loaded at once; the callback runs on the download thread.
     */
    public static void loadSong(Song song, Uri uri, DownloadCallback callback) {
        FileDownloader.getInstance().download(uri, getCachePath(song, uri), false, callback);
    }

    /**
     * Size of everything under the directory in KB, 0 when it does not exist.
     */
    public static long getDirSize(String path) {
        // Integer division truncates: 2047 bytes gives 1 KB, and anything under 1024 bytes gives
        // 0.
        return sizeOf(new File(path)) / 1024;
    }

    private static long sizeOf(File file) {
        // A missing path is neither a file nor a directory: listFiles returns null, so the size
        // stays 0.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Deletes what the directory holds and keeps the directory itself.
     */
    public static void clearDir(String path) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File child : files) {
                // Subdirectories are emptied first because File.delete fails on a directory that
                // is not empty.
                if (child.isDirectory()) {
                    clearDir(child.getPath());
                }
                // The result of delete is ignored, so a file that cannot be deleted stays and no
                // error is raised.
                child.delete();
            }
        }
    }
}

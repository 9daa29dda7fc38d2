/*
 * Deletes the files the comparator sorts first until at most maxNum matching files remain in a
 * directory.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;

final class FileTrimmer {

    public static void trimOldFiles(File where, FilenameFilter filter, int maxNum,
                                    Comparator<File> ageComparator) {
        File[] files = where.listFiles(filter);
        if (files == null || files.length <= maxNum) {
            return;
        }

        Arrays.sort(files, ageComparator);

        int fileCount = files.length;
        // Example: with 7 files and maxNum 5, the first two are deleted. A failed delete still
        // counts toward the limit.
        for (File file : files) {
            if (fileCount <= maxNum) {
                break;
            }

            file.delete();
            fileCount--;
        }
    }
}

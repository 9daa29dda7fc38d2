/*
 * Downloads a URI over HTTP into a local file on a shared pool of three threads. download queues a
 * DownloadTask, whose run calls downloadToFile. That method creates the parent directory and then
 * skips or deletes an existing target according to the override flag. It streams the response into
 * a sibling .temp file and renames it onto the target. The optional callback gets onComplete when
 * the file is written or already exists without override, and onFailure when an exception is
 * caught.
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileDownloader {
  private static final String TAG = FileDownloader.class.getSimpleName();

  private static FileDownloader instance;
  /**
   * Caps concurrent downloads at three, and extra tasks wait in the pool's queue.
   */
  private final Executor executor = Executors.newFixedThreadPool(3);
  /**
   * The greedy match runs up to the last slash, so group 1 is the parent directory:
   * "/sdcard/music/a.mp3" yields "/sdcard/music".
   */
  private static final Pattern directoryPattern = Pattern.compile("(.+)\\/");

  public static FileDownloader getInstance() {
    if (instance == null) instance = new FileDownloader();
    return instance;
  }

  public void download(Uri uri, String path, boolean override, DownloadCallback callback) {
    executor.execute(DownloadTask.create(path, override, callback, uri));
  }

  static void downloadToFile(String path, boolean override, DownloadCallback callback, Uri uri) {
    HttpURLConnection connection = null;

    InputStream inputStream = null;
    FileOutputStream outputStream = null;
    try {
      Matcher matcher = directoryPattern.matcher(path);

      // If the path has no slash, find fails and group throws IllegalStateException, which the
      // last catch turns into onFailure.
      matcher.find();
      String directory = matcher.group(1); //get the directory name
      File fileDir = new File(directory);
      if (!fileDir.exists()) fileDir.mkdirs();

      File dest = new File(path);

      // Data is written under path plus ".temp" first, and the target name is only taken by the
      // rename after the read loop ends.
      File tempFile = new File(path + ".temp");

      // Without override, an existing file counts as success and no request is made.
      if (dest.exists()) {
        if (override) {
          dest.delete();
        } else {
          if (callback != null) callback.onComplete();
          return;
        }
      }

      if (tempFile.exists()) {
        tempFile.delete();
        tempFile.createNewFile();
      }

      URL url = new URL(uri.toString());
      connection = (HttpURLConnection) url.openConnection();
      connection.setRequestProperty("Host", uri.getHost());
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(15000);
      inputStream = connection.getInputStream();
      outputStream = new FileOutputStream(tempFile);

      byte[] bytes = new byte[1024];
      int i;
      while ((i = inputStream.read(bytes, 0, 100)) > 0) {
        outputStream.write(bytes, 0, i);
      }

      tempFile.renameTo(dest);

      if (callback != null) callback.onComplete();
    } catch (MalformedURLException e) {
      e.printStackTrace();
      if (callback != null) callback.onFailure();
    } catch (IOException e) {
      e.printStackTrace();
      if (callback != null) callback.onFailure();
    } catch (Exception e) {
      e.printStackTrace();
      if (callback != null) callback.onFailure();
    } finally {
      // Cleanup also runs after the early return for an existing file, when all three handles are
      // still null.
      if (connection != null) connection.disconnect();
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (outputStream != null) {
        try {
          outputStream.flush();
          outputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }
}

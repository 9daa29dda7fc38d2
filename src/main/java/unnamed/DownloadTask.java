/*
 * Wraps one download request as a Runnable so FileDownloader can hand it to its thread pool.
 * Running it just calls FileDownloader.downloadToFile with the stored path, override flag,
 * callback and URI.
 */
package unnamed;

import android.net.Uri;

final class DownloadTask implements Runnable {
  private final String path;
  private final DownloadCallback callback;
  private final boolean override;
  private final Uri uri;

  private DownloadTask(String path, boolean override, DownloadCallback callback, Uri uri) {
    this.path = path;
    this.override = override;
    this.callback = callback;
    this.uri = uri;
  }

  public static Runnable create(String path, boolean override, DownloadCallback callback,
      Uri uri) {
    return new DownloadTask(path, override, callback, uri);
  }

  @Override public void run() {
    FileDownloader.downloadToFile(path, override, callback, uri);
  }
}

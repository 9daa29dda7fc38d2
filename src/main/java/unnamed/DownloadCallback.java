/*
 * Two outcome hooks, with no arguments, that a download reports through.
 */
package unnamed;

/**
 * Told by FileDownloader how a download ended. Runs on the download's worker thread.
 */
public interface DownloadCallback {
    void onComplete();

    void onFailure();
}

/*
 * Runnable whose run calls the static PublishSongFragment.clearPublishCache, and getInstance
 * always returns the same object created when the class loads.
 */
package unnamed;

import com.lornelio.music.fragments.PublishSongFragment;

/**
 * Stateless, so one shared instance is reused for every post; it only clears the publish cache.
 */
public final class PublishCacheClearRunner implements Runnable {
  private static final PublishCacheClearRunner INSTANCE = new PublishCacheClearRunner();

  private PublishCacheClearRunner() {
  }

  public static Runnable getInstance() {
    return INSTANCE;
  }

  /**
   * Each run clears the cache again, and nothing records earlier runs.
   */
  @Override
  public void run() {
    PublishSongFragment.clearPublishCache();
  }
}

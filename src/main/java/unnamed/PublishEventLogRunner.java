package unnamed;

import com.lornelio.music.fragments.PublishSongFragment;

/**
 * Stateless, so one shared instance is reused for every post; it only clears the publish cache.
 */
public final class PublishEventLogRunner implements Runnable {
  private static final PublishEventLogRunner INSTANCE = new PublishEventLogRunner();

  private PublishEventLogRunner() {
  }

  public static Runnable getInstance() {
    return INSTANCE;
  }

  @Override
  public void run() {
    PublishSongFragment.clearPublishCache();
  }
}

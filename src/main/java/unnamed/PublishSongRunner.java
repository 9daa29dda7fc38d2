package unnamed;

import com.lornelio.music.fragments.PublishSongFragment;

/**
 * Stateless, so one shared instance is reused for every post; it only clears the publish cache.
 */
public final class PublishSongRunner implements Runnable {
  private static final PublishSongRunner INSTANCE = new PublishSongRunner();

  private PublishSongRunner() {
  }

  public static Runnable getInstance() {
    return INSTANCE;
  }

  @Override
  public void run() {
    PublishSongFragment.clearPublishCache();
  }
}

/*
 * Captures an activity and a ChoosePhotoDoneEvent and, when run, passes both to
 * ChoosePhotoActivity.finishWithEvent. The constructor is private, so instances come only from
 * create.
 */
package unnamed;

import com.lornelio.music.activities.ChoosePhotoActivity;
import com.lornelio.music.events.ChoosePhotoDoneEvent;

public final class ChoosePhotoDoneTask implements Runnable {
  private final ChoosePhotoActivity activity;
  private final ChoosePhotoDoneEvent event;

  private ChoosePhotoDoneTask(ChoosePhotoActivity activity, ChoosePhotoDoneEvent event) {
    this.activity = activity;
    this.event = event;
  }

  public static Runnable create(ChoosePhotoActivity activity, ChoosePhotoDoneEvent event) {
    return new ChoosePhotoDoneTask(activity, event);
  }

  @Override
  public void run() {
    ChoosePhotoActivity.finishWithEvent(activity, event);
  }
}

/*
 * Shared touch listener that hands each touch event to the static HotFragment.onTouch and returns
 * that result as the consumed flag. One instance is built eagerly and returned by instance().
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.fragments.HotFragment;

public final class HotTouchListener implements View.OnTouchListener {
  private static final HotTouchListener instance = new HotTouchListener();

  private HotTouchListener() {
  }

  public static View.OnTouchListener instance() {
    return instance;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    return HotFragment.onTouch(view, motionEvent);
  }
}

package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.views.ProfileHeaderView;

/**
 * Routes touches to dispatchTouchThird. A true result consumes the event, so the touched view's
 * onTouchEvent never sees it.
 */
public final class ProfileHeaderTouchListenerC
    implements View.OnTouchListener
{
  private final ProfileHeaderView header;

  private ProfileHeaderTouchListenerC(ProfileHeaderView header)
  {
    this.header = header;
  }

  public static View.OnTouchListener create(ProfileHeaderView header)
  {
    return new ProfileHeaderTouchListenerC(header);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    return ProfileHeaderView.dispatchTouchThird(header, view, event);
  }
}

package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.views.ProfileHeaderView;

/**
 * Routes touches to dispatchTouchAlt. A true result consumes the event, so the touched view's
 * onTouchEvent never sees it.
 */
public final class ProfileHeaderTouchListenerB
    implements View.OnTouchListener
{
  private final ProfileHeaderView header;

  private ProfileHeaderTouchListenerB(ProfileHeaderView header)
  {
    this.header = header;
  }

  public static View.OnTouchListener create(ProfileHeaderView header)
  {
    return new ProfileHeaderTouchListenerB(header);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    return ProfileHeaderView.dispatchTouchAlt(header, view, event);
  }
}

/*
 * Forwards each touch on the attached view to ProfileHeaderView.dispatchTouch with the held
 * header; a true result consumes the event, so the touched view's onTouchEvent never sees it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lornelio.music.views.ProfileHeaderView;

public final class ProfileHeaderTouchListener
    implements View.OnTouchListener
{
  private final ProfileHeaderView header;

  private ProfileHeaderTouchListener(ProfileHeaderView header)
  {
    this.header = header;
  }

  public static View.OnTouchListener create(ProfileHeaderView header)
  {
    return new ProfileHeaderTouchListener(header);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    return ProfileHeaderView.dispatchTouch(header, view, event);
  }
}

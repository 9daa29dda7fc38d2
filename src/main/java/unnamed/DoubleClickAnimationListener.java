/*
 * Animation listener that acts only when its animation ends: it sets the double-click view to
 * GONE, then calls its hide. Start and repeat events are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.lornelio.music.views.DoubleClickView;

public class DoubleClickAnimationListener implements Animation.AnimationListener {
    final DoubleClickView doubleClickView;

    public DoubleClickAnimationListener(DoubleClickView doubleClickView) {
        this.doubleClickView = doubleClickView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        doubleClickView.setVisibility(View.GONE);
        doubleClickView.hide();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

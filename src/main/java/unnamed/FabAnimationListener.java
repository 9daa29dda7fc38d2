package unnamed;

import android.support.design.widget.FloatingActionButton;
import android.view.animation.Animation;

/**
 * When the animation ends the button is hidden with visibility 8, which is View.GONE.
 */
public class FabAnimationListener extends AnimationCallback {
    final FloatingActionButton.a listener;
    final FloatingActionButton button;

    public FabAnimationListener(FloatingActionButton.a listener, FloatingActionButton button) {
        this.listener = listener;
        this.button = button;
    }

    @Override
    public void onStart(Animation animation) {
        FloatingActionButton.a.a(this.listener, true);
    }

    @Override
    public void onEnd(Animation animation) {
        FloatingActionButton.a.a(this.listener, false);
        this.button.setVisibility(8);
    }
}

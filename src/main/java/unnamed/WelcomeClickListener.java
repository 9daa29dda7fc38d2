/*
 * Forwards any click to the welcome activity's handleClick, without passing on which view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.WelcomeActivity_;

public class WelcomeClickListener implements View.OnClickListener {
    final WelcomeActivity_ activity;

    public WelcomeClickListener(WelcomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.handleClick();
    }
}

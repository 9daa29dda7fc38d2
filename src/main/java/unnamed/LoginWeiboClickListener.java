/*
 * Bridges a view click to the login activity's shared onClick. The listener keeps no other state,
 * so one instance can serve any number of clicks.
 */
package unnamed;

import android.view.View;

import com.lornelio.music.activities.LoginActivity_;

/**
 * Forwards every click unchanged to the activity's onClick handler.
 */
public class LoginWeiboClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    public LoginWeiboClickListener(LoginActivity_ loginActivity_) {
        this.activity = loginActivity_;
    }

    @Override
    public void onClick(View view) {
        this.activity.onClick(view);
    }
}

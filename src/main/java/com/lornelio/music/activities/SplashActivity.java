/*
 * Splash screen that waits 1500 ms. On first run it records SHOW_WELCOME and opens the welcome
 * screen; otherwise it opens the home route, and it finishes in both cases.
 */
package com.lornelio.music.activities;

import unnamed.HomeRoute;
import unnamed.SpUtils;
import unnamed.SplashStartRunnable;
import unnamed.ThreadUtils;
import unnamed.UriRouter;

public class SplashActivity extends BaseActivity {

    protected void onViewsReady() {
        ThreadUtils.postDelayed(SplashStartRunnable.create(this), 1500);
    }

    private void goHome() {
        // A null value means the flag was never stored, i.e. this is the first launch.
        if (SpUtils.getString(this, "SHOW_WELCOME") == null) {
            SpUtils.putString(this, "SHOW_WELCOME", "yes");
            startActivity(WelcomeActivity_.intentBuilder(this).get());
        } else {
            UriRouter.open(this, HomeRoute.buildUri());
        }
        finish();
    }

    // Entry point for the delayed start task.
    public static void launchHome(SplashActivity activity) {
        activity.goHome();
    }

}

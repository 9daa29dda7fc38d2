/*
 * Welcome screen that is left only through handleClick, which opens the home route and finishes;
 * the back key is ignored.
 */
package com.lornelio.music.activities;

import unnamed.HomeRoute;
import unnamed.UriRouter;

public class WelcomeActivity extends BaseActivity {

    public void handleClick() {
        UriRouter.open(this, HomeRoute.buildUri());
        finish();
    }

    @Override
    public void onBackPressed() {
    }
}

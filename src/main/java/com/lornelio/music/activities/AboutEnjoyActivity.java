/*
 * Shows the About screen: a back-arrow header with a title, the channel string, and the app
 * version name formatted into version_name, once the subclass has bound the three views.
 */
package com.lornelio.music.activities;

import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;

import unnamed.DeviceUtils;

public class AboutEnjoyActivity extends BaseActivity {

    protected CustomHeaderView header;

    protected TextView version;

    protected TextView channel;

    protected void initViews() {
        header.setLeftBtnBackArrow();
        header.setContentTitleView(getString(R.string.about_enjoy));
        header.refreshLoading();
        channel.setText(getString(R.string.app_channel));
        version.setText(String.format(getString(R.string.version_name), DeviceUtils.getVersionName(this)));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // refreshLoading runs on every resume, not only during setup.
        header.refreshLoading();
    }
}

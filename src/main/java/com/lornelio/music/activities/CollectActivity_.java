/*
 * Reads the "user" extra into user and sets the base fragment layout, then lets onViewChanged call
 * initFragment, which shows the collect fragment and binds the music service. Both reading the
 * extras and registering with viewNotifier happen before super.onCreate, with the extras read
 * first. CollectActivityBuilder writes the "user" extra into an intent aimed at this class.
 */
package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.builder.IntentBuilder;
import unnamed.UserProfile;
import org.androidannotations.api.view.HasViews;

public final class CollectActivity_ extends CollectActivity implements HasViews, OnViewChangedListener {


    /**
     * The only listener registered on it is this instance, added through initInjection.
     */
    private final OnViewChangedNotifier   viewNotifier       = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // The previous current helper is restored after super.onCreate, so only this activity's
        // setup sees viewNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);

        // Runs while viewNotifier is current, so the registration inside targets it.
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier swap is undone; setContentView still notifies viewNotifier
        // directly.
        setContentView(R.layout.activity_base_fragment);
    }

    private void initInjection(Bundle bundle) {

        // Comes first so user is set before initFragment passes it to the fragment builder.
        readIntentExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // All three setContentView forms notify viewNotifier, so every way of setting the layout
        // reaches injectViews.
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static CollectActivityBuilder builder(Context context) {
        return new CollectActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back (key code 4) without repeat calls onBackPressed only while SdkVersionHelper reports
        // fewer than 5. super.onKeyDown runs in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("user")) {
                // An absent key leaves user null, and initFragment passes that on as it is.
                user = (UserProfile) bundle.getSerializable("user");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // New extras overwrite user only when the key is present. A fragment already shown keeps
        // the value it was built with.
        readIntentExtras();
    }

    @Override
    public View findViewById(int id) {
        // HasViews needs this non-generic form: since API 26 the Activity one is generic.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Every call of any setContentView form reaches here and runs initFragment, which shows
        // the fragment and binds the service.
        initFragment();
    }



    public static class CollectActivityBuilder extends IntentBuilder<CollectActivityBuilder> {

        public CollectActivityBuilder(Context context) {
            super(context, com.lornelio.music.activities.CollectActivity_.class);
        }

        public CollectActivityBuilder withUser(UserProfile user) {
            // Serialized under the same key that readIntentExtras looks for.
            return super.extra("user", user);
        }
    }

}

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

/**
 * Binds the "user" extra for CollectActivity and builds its fragment once the layout is set.
 */
public final class CollectActivity_ extends CollectActivity implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier   stateHolder       = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // The previous current helper is restored after super.onCreate, so only this activity's
        // setup sees stateHolder.
        OnViewChangedNotifier injectionHelper = OnViewChangedNotifier.replaceNotifier(stateHolder);

        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(injectionHelper);
        setContentView(R.layout.activity_base_fragment);
    }

    private void initInjection(Bundle bundle) {

        // Extras are read before super.onCreate, so user is set before initFragment runs.
        readIntentExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int i) {
        // All three setContentView forms notify stateHolder, so every way of setting the layout
        // reaches injectViews.
        super.setContentView(i);
        stateHolder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        stateHolder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        stateHolder.notifyViewChanged(this);
    }

    public static CollectActivityBuilder builder(Context context) {
        return new CollectActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int key, KeyEvent keyevent) {
        // Back (key code 4) without repeat calls onBackPressed only while SdkVersionHelper reports
        // fewer than 5. super.onKeyDown runs in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (key == 4 && keyevent.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        boolean flag = super.onKeyDown(key, keyevent);
        return flag;
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("user")) {
                user = (UserProfile) bundle.getSerializable("user");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // A new intent re-reads the extras. Without a "user" key, the old user stays.
        readIntentExtras();
    }

    @Override
    public View findViewById(int id) {
        // HasViews needs this non-generic form: since API 26 the Activity one is generic.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // No views are looked up. The layout only hosts the fragment.
        initFragment();
    }



    /**
     * The "user" key must match the one in readIntentExtras.
     */
    public static class CollectActivityBuilder extends IntentBuilder<CollectActivityBuilder> {

        public CollectActivityBuilder(Context context) {
            super(context, com.lornelio.music.activities.CollectActivity_.class);
        }

        public CollectActivityBuilder withUser(UserProfile userinfo) {
            return super.extra("user", userinfo);
        }
    }

}

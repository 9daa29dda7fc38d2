package com.lornelio.music.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.builder.IntentBuilder;
import org.androidannotations.api.view.HasViews;

/**
 * Hosts CollectedPlayListActivity in its fragment layout. It takes no intent extras.
 */
public final class CollectedPlayListActivity_ extends CollectedPlayListActivity implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // The previous current helper is restored after super.onCreate, so only this activity's
        // setup sees viewNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);

        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_base_fragment);
    }

    private void initInjection(Bundle bundle) {

        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView form notifies viewNotifier, so the fragment is added once the layout
        // exists.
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

    public static CollectedPlayListActivityBuilder builder(Context context) {
        return new CollectedPlayListActivityBuilder(context);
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

    @Override
    public View findViewById(int id) {
        // HasViews needs this non-generic form: since API 26 the Activity one is generic.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // No views are looked up. Only the fragment is created.
        initFragment();
    }


    /**
     * Has no extra setters, because the activity reads none.
     */
    public static class CollectedPlayListActivityBuilder extends IntentBuilder<CollectedPlayListActivityBuilder> {

        public CollectedPlayListActivityBuilder(Context context) {
            super(context, com.lornelio.music.activities.CollectedPlayListActivity_.class);
        }

    }

}

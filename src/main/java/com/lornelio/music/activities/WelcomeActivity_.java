/*
 * Runtime wiring for WelcomeActivity. onCreate registers the activity on a private notifier that
 * is current only during the parent onCreate, then inflates activity_welcome. The setContentView
 * overrides fire that notifier, and onViewChanged attaches a WelcomeClickListener to the enter
 * view. The intent builder starts this screen with no extras.
 */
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
import org.androidannotations.api.view.HasViews;
import unnamed.WelcomeClickListener;

/**
 * Welcome page
 */
public final class WelcomeActivity_ extends WelcomeActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Registration happens while the private notifier is installed, so the callback reaches
        // this activity.
        initBundleState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_welcome);
    }

    private void initBundleState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change attaches a fresh listener to whatever enter view the new content
        // holds.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static WelcomeActivity_.IntentBuilder intentBuilder(Context context) {
        return new WelcomeActivity_.IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK below 5 back is routed to onBackPressed, which the parent overrides to do
        // nothing; the key still reaches the parent handler afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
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
        View enterView = finder.findViewById(R.id.enter);
        // Layouts without R.id.enter are tolerated: no listener is set.
        if (enterView != null) {
            enterView.setOnClickListener(new WelcomeClickListener(this));
        }
    }

    public static class IntentBuilder
            extends org.androidannotations.api.builder.IntentBuilder<WelcomeActivity_.IntentBuilder> {


        public IntentBuilder(Context context) {
            // No extras are defined, so get() yields an intent that names only this class.
            super(context, WelcomeActivity_.class);
        }

    }

}

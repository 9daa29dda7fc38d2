package com.lornelio.music.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;

import unnamed.ActivityCounter;
import unnamed.IntentBuilderBase;
import unnamed.InjectionHelper;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.WelcomeClickListener;

/**
 * Welcome page
 */
public final class WelcomeActivity_ extends WelcomeActivity implements ViewFinder, InjectionTarget {

    private final InjectionHelper notifier = new InjectionHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        InjectionHelper previousNotifier = InjectionHelper.replaceCurrent(notifier);
        initBundleState(savedInstanceState);
        super.onCreate(savedInstanceState);
        InjectionHelper.replaceCurrent(previousNotifier);
        setContentView(R.layout.activity_welcome);
    }

    private void initBundleState(Bundle savedInstanceState) {
        InjectionHelper.register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        if ((ActivityCounter.getSdkVersion() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(ViewFinder finder) {
        View enterView = finder.findViewById(R.id.enter);
        if (enterView != null) {
            enterView.setOnClickListener(new WelcomeClickListener(this));
        }
    }

    public static class IntentBuilder
            extends IntentBuilderBase<WelcomeActivity_.IntentBuilder> {


        public IntentBuilder(Context context) {
            super(context, WelcomeActivity_.class);
        }

    }

}

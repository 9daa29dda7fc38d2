package com.lornelio.music.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;

import unnamed.ActivityCounter;
import unnamed.InjectionHelper;
import unnamed.InjectionTarget;
import unnamed.IntentBuilderBase;
import unnamed.ViewFinder;

/**
 * Hosts CollectedPlayListActivity in its fragment layout. It takes no intent extras.
 */
public final class CollectedPlayListActivity_ extends CollectedPlayListActivity implements ViewFinder, InjectionTarget {


    private final InjectionHelper stateHolder = new InjectionHelper();

    @Override
    public void onCreate(Bundle bundle) {
        // The previous current helper is restored after super.onCreate, so only this activity's
        // setup sees stateHolder.
        InjectionHelper injectionHelper = InjectionHelper.swapCurrent(stateHolder);

        initInjection(bundle);
        super.onCreate(bundle);
        InjectionHelper.swapCurrent(injectionHelper);
        setContentView(R.layout.activity_base_fragment);
    }

    private void initInjection(Bundle bundle) {

        InjectionHelper.register(this);
    }

    @Override
    public void setContentView(int i) {
        // Each setContentView form notifies stateHolder, so the fragment is added once the layout
        // exists.
        super.setContentView(i);
        stateHolder.notifyViewsReady(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        stateHolder.notifyViewsReady(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        stateHolder.notifyViewsReady(this);
    }

    public static CollectedPlayListActivityBuilder builder(Context context) {
        return new CollectedPlayListActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int key, KeyEvent keyevent) {
        // Back (key code 4) without repeat calls onBackPressed only while ActivityCounter reports
        // fewer than 5. super.onKeyDown runs in every case.
        if (ActivityCounter.getCount() < 5) {
            if (key == 4 && keyevent.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        boolean flag = super.onKeyDown(key, keyevent);
        return flag;
    }

    @Override
    public void injectViews(ViewFinder finder) {
        // No views are looked up. Only the fragment is created.
        initFragment();
    }


    /**
     * Has no extra setters, because the activity reads none.
     */
    public static class CollectedPlayListActivityBuilder extends IntentBuilderBase<CollectedPlayListActivityBuilder> {

        public CollectedPlayListActivityBuilder(Context context) {
            super(context, com.lornelio.music.activities.CollectedPlayListActivity_.class);
        }

    }

}

package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;

import unnamed.ActivityCounter;
import unnamed.InjectionHelper;
import unnamed.InjectionTarget;
import unnamed.IntentBuilderBase;
import unnamed.UserInfo;
import unnamed.ViewFinder;

/**
 * Binds the "user" extra for CollectActivity and builds its fragment once the layout is set.
 */
public final class CollectActivity_ extends CollectActivity implements ViewFinder, InjectionTarget {


    private final InjectionHelper   stateHolder       = new InjectionHelper();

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

        // Extras are read before super.onCreate, so user is set before initFragment runs.
        readIntentExtras();
        InjectionHelper.register(this);
    }

    @Override
    public void setContentView(int i) {
        // All three setContentView forms notify stateHolder, so every way of setting the layout
        // reaches injectViews.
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

    public static CollectActivityBuilder builder(Context context) {
        return new CollectActivityBuilder(context);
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

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("user")) {
                user = (UserInfo) bundle.getSerializable("user");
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
    public void injectViews(ViewFinder finder) {
        // No views are looked up. The layout only hosts the fragment.
        initFragment();
    }



    /**
     * The "user" key must match the one in readIntentExtras.
     */
    public static class CollectActivityBuilder extends IntentBuilderBase<CollectActivityBuilder> {

        public CollectActivityBuilder(Context context) {
            super(context, com.lornelio.music.activities.CollectActivity_.class);
        }

        public CollectActivityBuilder withUser(UserInfo userinfo) {
            return super.putSerializableExtra("user", userinfo);
        }
    }

}

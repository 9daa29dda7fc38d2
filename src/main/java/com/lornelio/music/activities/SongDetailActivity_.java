package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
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

public final class SongDetailActivity_ extends SongDetailActivity implements ViewFinder, InjectionTarget
{
    private final InjectionHelper notifier = new InjectionHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        InjectionHelper previousNotifier = InjectionHelper.replaceCurrent(notifier);
        initBundleState(savedInstanceState);
        super.onCreate(savedInstanceState);
        InjectionHelper.replaceCurrent(previousNotifier);
        setContentView(R.layout.activity_base_fragment);
    }

    private void initBundleState(Bundle savedInstanceState) {
        loadExtras();
        InjectionHelper.register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static SongDetailActivity_.IntentBuilder intentBuilder(Context context) {
        return new SongDetailActivity_.IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((ActivityCounter.getSdkVersion() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("id")) {
                songId = extras_.getLong("id");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        loadExtras();
    }

    @Override
    public void onViewChanged(ViewFinder finder) {
        loadDetailFragment();
    }

    public static class IntentBuilder
        extends IntentBuilderBase<SongDetailActivity_ .IntentBuilder>
    {


        public IntentBuilder(Context context) {
            super(context, SongDetailActivity_ .class);
        }

        public SongDetailActivity_ .IntentBuilder withId(long id) {
            return super.extra("id", id);
        }

    }

}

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

public final class PlayingListActivity_
        extends PlayingListActivity
        implements ViewFinder, InjectionTarget {

    private final InjectionHelper injectionHelper = new InjectionHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This helper is installed during super.onCreate and the previous one is restored after
        // it, keeping registration scoped to this activity.
        InjectionHelper previousHelper = InjectionHelper.swap(injectionHelper);
        setupInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        InjectionHelper.swap(previousHelper);
        // Setting the layout notifies targets, which runs injectViews.
        setContentView(R.layout.activity_base_fragment);
    }

    private void setupInjection(Bundle savedInstanceState) {
        InjectionHelper.register((InjectionTarget) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyTargets((ViewFinder) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyTargets((ViewFinder) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyTargets((ViewFinder) this);
    }

    public static PlayingListBuilder intentBuilder(Context context) {
        return new PlayingListBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, only the first back press calls onBackPressed. super.onKeyDown runs
        // either way.
        if (ActivityCounter.sdkVersion() < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void injectViews(ViewFinder uiFinder) {
        // There are no views to bind; the fragment is added once the layout exists.
        initFragment();
    }

    public static class PlayingListBuilder
            extends IntentBuilderBase<PlayingListBuilder> {
        public PlayingListBuilder(Context context) {
            super(context, PlayingListActivity_.class);
        }
    }

}

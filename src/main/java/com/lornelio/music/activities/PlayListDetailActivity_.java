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

public final class PlayListDetailActivity_
        extends PlayListDetailActivity
        implements ViewFinder, InjectionTarget {

    private final InjectionHelper injectionHelper = new InjectionHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This helper is installed during super.onCreate and the previous one is restored after
        // it.
        InjectionHelper previousHelper = InjectionHelper.swap(injectionHelper);
        setupInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        InjectionHelper.swap(previousHelper);
        // Setting the layout triggers injectViews, which adds the fragment.
        setContentView(R.layout.activity_base_fragment);
    }

    private void setupInjection(Bundle savedInstanceState) {
        // The id is read before super.onCreate, so playListId is set by the time injectViews
        // builds the fragment.
        readIdExtra();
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

    public static PlayListDetailBuilder intentBuilder(Context context) {
        return new PlayListDetailBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (ActivityCounter.sdkVersion() < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void readIdExtra() {
        // A missing bundle or key leaves playListId unchanged.
        Bundle args_ = getIntent().getExtras();
        if (args_ != null) {
            if (args_.containsKey("pid")) {
                playListId = args_.getLong("pid");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIdExtra();
    }

    @Override
    public void injectViews(ViewFinder uiFinder) {
        // There are no views to bind; the fragment is added once the layout exists.
        initFragment();
    }

    public static class PlayListDetailBuilder
            extends IntentBuilderBase<PlayListDetailBuilder> {
        public PlayListDetailBuilder(Context context) {
            super(context, PlayListDetailActivity_.class);
        }

        /**
         * Writes "pid", the same key readIdExtra reads.
         */
        public PlayListDetailBuilder setPid(long pid) {
            return super.extra("pid", pid);
        }
    }

}

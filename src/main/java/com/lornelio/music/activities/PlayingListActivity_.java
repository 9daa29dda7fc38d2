/*
 * Builds the playing-list screen: onCreate registers this class on its own notifier and then loads
 * activity_base_fragment, and the resulting view-change notification runs initFragment. The
 * notifier is swapped in only for super.onCreate and then restored. Any later setContentView call
 * notifies again and so runs initFragment again. intentBuilder starts this generated class.
 */
package com.lornelio.music.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelio.muawc.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.IntentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class PlayingListActivity_
        extends PlayingListActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        setupInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Loading the layout is what triggers onViewChanged and, through it, initFragment.
        setContentView(R.layout.activity_base_fragment);
    }

    private void setupInjection(Bundle savedInstanceState) {
        // Unlike the detail and profile screens, no extras are read, because the fragment is built
        // without arguments.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public static PlayingListBuilder intentBuilder(Context context) {
        return new PlayingListBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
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
    public void onViewChanged(HasViews uiFinder) {
        // The base layout needs no field lookups, so the only work on a view change is building
        // the fragment and its service listener.
        initFragment();
    }

    public static class PlayingListBuilder
            extends IntentBuilder<PlayingListBuilder> {
        public PlayingListBuilder(Context context) {
            // Targets PlayingListActivity_, so intents built here start the subclass that does the
            // wiring.
            super(context, PlayingListActivity_.class);
        }
    }

}

/*
 * Builds the playlist-detail screen. The pid extra is read into playListId before super.onCreate,
 * activity_base_fragment is loaded afterwards, and the view-change notification this triggers
 * calls initFragment. The builder's setPid writes the same pid key that readIdExtra looks for, so
 * intents made with it deliver the id.
 */
package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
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

public final class PlayListDetailActivity_
        extends PlayListDetailActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // readIdExtra runs inside setupInjection, before super.onCreate, so playListId is set
        // before any view work.
        setupInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Loading the layout triggers onViewChanged, and so initFragment, with playListId already
        // read.
        setContentView(R.layout.activity_base_fragment);
    }

    private void setupInjection(Bundle savedInstanceState) {
        readIdExtra();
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

    public static PlayListDetailBuilder intentBuilder(Context context) {
        return new PlayListDetailBuilder(context);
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

    private void readIdExtra() {
        // With no extras, or no pid key, playListId keeps its current value, which is 0 on a new
        // instance.
        Bundle args_ = getIntent().getExtras();
        if (args_ != null) {
            if (args_.containsKey("pid")) {
                playListId = args_.getLong("pid");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Rereads pid into playListId; the fragment already shown keeps the id it was built with
        // unless onViewChanged runs again.
        super.setIntent(newIntent);
        readIdExtra();
    }

    @Override
    public View findViewById(int id) {
        // HasViews needs this non-generic form: since API 26 the Activity one is generic.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews uiFinder) {
        // The base layout needs no field lookups, so the only work on a view change is building
        // and showing the fragment.
        initFragment();
    }

    public static class PlayListDetailBuilder
            extends IntentBuilder<PlayListDetailBuilder> {
        public PlayListDetailBuilder(Context context) {
            super(context, PlayListDetailActivity_.class);
        }

        public PlayListDetailBuilder setPid(long pid) {
            // Writes the long under pid, the key readIdExtra reads.
            return super.extra("pid", pid);
        }
    }

}

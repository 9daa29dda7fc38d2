/*
 * Extends MainActivity to wire it up. Before super.onCreate it registers itself on a fresh view
 * notifier and loads the pageIndex extra; after it, it sets the layout, which fires onViewChanged.
 * onViewChanged looks up the tab views and the badge, attaches a click listener to each of the
 * five bar buttons, and finally calls initViews. setIntent is overridden so that later intents
 * refresh pageIndex the same way.
 */
package com.lornelio.music.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelio.muawc.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.MainProfileTabClickListener;
import unnamed.MainHomeTabClickListener;
import unnamed.MainNoticeTabClickListener;
import unnamed.MainDiscoverTabClickListener;
import unnamed.MainPublishTabClickListener;

/**
 * Reads the "pageIndex" extra and binds the bottom bar of MainActivity. Start it through
 * intentBuilder so the extra key matches the one read here.
 */
public final class MainActivity_
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is installed only around super.onCreate, then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Registration goes to the notifier installed just above, and the extras load here so
        // pageIndex is ready before the views bind; savedInstanceState itself is not read.
        restoreSavedState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This triggers onViewChanged, which binds the views before initViews uses them.
        setContentView(R.layout.activity_main);
    }

    private void restoreSavedState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    /**
     * Every setContentView form notifies, so calling any of them again reruns onViewChanged and
     * with it initViews.
     */
    @Override
    public void setContentView(int layoutResID) {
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

    /**
     * For example, intentBuilder(context).setPageIndex(2) opens the activity on the notice tab.
     */
    public static MainIntentBuilder intentBuilder(Context context) {
        return new MainIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the back key is turned into onBackPressed by hand; on later versions only
        // super runs.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // Without the extra, pageIndex keeps its value.
        if ((extras!= null)&&(extras.containsKey("pageIndex"))) {
            // Read with getInt, so the extra must have been stored as an int.
            pageIndex = extras.getInt("pageIndex");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps pageIndex in step with the intent that onNewIntent passes in.
        loadIntentExtras();
    }

    @Override
    public View findViewById(int id) {
        // HasViews needs this non-generic form: since API 26 the Activity one is generic.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        homeTab = hasViews.findViewById(R.id.tab_home);
        discoverTab = hasViews.findViewById(R.id.tab_discover);
        noticeTab = hasViews.findViewById(R.id.tab_notice);
        profileTab = hasViews.findViewById(R.id.tab_profile);
        noticeCountView = ((TextView) hasViews.findViewById(R.id.notice_count));
        // Each listener is attached only when its view exists in the layout.
        if (homeTab!= null) {
            homeTab.setOnClickListener(new MainHomeTabClickListener(this));
        }
        if (discoverTab!= null) {
            discoverTab.setOnClickListener(new MainDiscoverTabClickListener(this));
        }
        // The publish button has no field and is only given a listener.
        View view_tab_publish = hasViews.findViewById(R.id.tab_publish);
        if (view_tab_publish!= null) {
            view_tab_publish.setOnClickListener(new MainPublishTabClickListener(this));
        }
        if (noticeTab!= null) {
            noticeTab.setOnClickListener(new MainNoticeTabClickListener(this));
        }
        if (profileTab!= null) {
            profileTab.setOnClickListener(new MainProfileTabClickListener(this));
        }
        // Last, since it uses the tab views bound above.
        initViews();
    }

    public static class MainIntentBuilder
        extends org.androidannotations.api.builder.IntentBuilder<MainIntentBuilder>
    {

        public MainIntentBuilder(Context context) {
            super(context, MainActivity_.class);
        }

        /**
         * Stores under the same "pageIndex" key that loadIntentExtras reads.
         */
        public MainIntentBuilder setPageIndex(int pageIndex) {
            return super.extra("pageIndex", pageIndex);
        }

    }

}

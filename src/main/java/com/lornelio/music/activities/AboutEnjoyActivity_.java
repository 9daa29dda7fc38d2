/*
 * Wires AboutEnjoyActivity to its layout through the AndroidAnnotations runtime. onCreate swaps in
 * this activity's OnViewChangedNotifier while the superclass runs, then sets activity_about. Every
 * setContentView variant notifies the listener, and onViewChanged looks up the header, channel and
 * version views and calls initViews. The nested Builder makes intents that start this class.
 */
package com.lornelio.music.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CustomHeaderView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.IntentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class AboutEnjoyActivity_ extends AboutEnjoyActivity
    implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the current one, so registerOnViewChangedListener in
        // initInjection adds to it. The previous notifier is restored right after super.onCreate,
        // so later registrations elsewhere don't land here.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Setting the layout fires the notifier and runs onViewChanged, so the views are bound
        // before initViews uses them.
        setContentView(R.layout.activity_about);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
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

    public static AboutEnjoyActivity_.Builder intentBuilder(Context context)
    {
        return new AboutEnjoyActivity_.Builder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, the first press of Back (not a key repeat) calls
        // onBackPressed; the event still goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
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
    public void onViewChanged(HasViews finder)	{
        // All three lookups must come before initViews, which calls methods on each of these
        // views.
        header = (CustomHeaderView) finder.findViewById(R.id.header);
        channel = (TextView) finder.findViewById(R.id.channel);
        version = (TextView) finder.findViewById(R.id.version);
        initViews();
    }


    public static class Builder
        extends IntentBuilder<AboutEnjoyActivity_.Builder>
    {

        public Builder(Context context) {
            super(context, AboutEnjoyActivity_.class);
        }
    }

}
